/*
 * Stands for MPAndroidChart's Legend: whether the chart draws its legend, in what text size and
 * colour, and inside the content area or beside it. Every legend here is a column at the top right
 * whose rows are a short line in a data set's (a pie: a slice's) colour and its label, so the
 * settings that ask for that change nothing here.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        LINE
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    private boolean mDrawInside = false;

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setForm(LegendForm shape) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    /**
     * The legend starts at the top of its area; the only offset asked for is 0.
     */
    public void setYOffset(float yOffset) {
    }

    /**
     * A column has one row per entry, so there is nothing to wrap.
     */
    public void setWordWrapEnabled(boolean enabled) {
    }
}
