/*
 * Stand-in for MPAndroidChart: the legend, one form and label per data set (per slice for a pie),
 * with its placement settings. The chart fills in the entries and draws it.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    /** One row of the legend: its label and colour. */
    public static class LegendEntry {
        public final String label;
        public final int formColor;

        public LegendEntry(String label, int formColor) {
            this.label = label;
            this.formColor = formColor;
        }
    }

    private List<LegendEntry> mEntries = new ArrayList<>();

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private LegendForm mShape = LegendForm.SQUARE;
    private boolean mWordWrapEnabled = false;

    /** Sizes in pixels. */
    private float mFormSize = Utils.convertDpToPixel(8f);
    private float mFormLineWidth = Utils.convertDpToPixel(3f);
    private float mXEntrySpace = Utils.convertDpToPixel(6f);
    private float mYEntrySpace = 0f;
    private float mFormToTextSpace = Utils.convertDpToPixel(5f);

    /** Size of the laid out legend and its rows (horizontal legends may wrap). */
    public float mNeededWidth = 0f;
    public float mNeededHeight = 0f;
    public List<List<LegendEntry>> mLines = new ArrayList<>();

    public Legend() {
        this.mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setEntries(List<LegendEntry> entries) {
        mEntries = entries;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    /**
     * Width of one entry: the form and the label.
     */
    public float getEntryWidth(Paint labelPaint, LegendEntry e) {
        float w = mFormSize;
        if (e.label != null && e.label.length() > 0) {
            w += mFormToTextSpace + Utils.calcTextWidth(labelPaint, e.label);
        }
        return w;
    }

    /**
     * Lays the entries out and sets the needed size. A vertical legend puts one entry a row. A
     * horizontal one puts them side by side and, with word wrap, starts a new row where the next
     * entry would pass maxWidth.
     */
    public void calculateDimensions(Paint labelPaint, float maxWidth) {
        mLines.clear();
        float lineHeight = Math.max(Utils.getLineHeight(labelPaint), mFormSize);
        if (mOrientation == LegendOrientation.VERTICAL) {
            float width = 0f;
            for (LegendEntry e : mEntries) {
                List<LegendEntry> line = new ArrayList<>();
                line.add(e);
                mLines.add(line);
                width = Math.max(width, getEntryWidth(labelPaint, e));
            }
            mNeededWidth = width;
        } else {
            List<LegendEntry> line = new ArrayList<>();
            float lineWidth = 0f;
            float width = 0f;
            for (LegendEntry e : mEntries) {
                float w = getEntryWidth(labelPaint, e);
                float needed = line.isEmpty() ? w : lineWidth + mXEntrySpace + w;
                if (mWordWrapEnabled && !line.isEmpty() && needed > maxWidth) {
                    mLines.add(line);
                    width = Math.max(width, lineWidth);
                    line = new ArrayList<>();
                    needed = w;
                }
                line.add(e);
                lineWidth = needed;
            }
            if (!line.isEmpty()) {
                mLines.add(line);
                width = Math.max(width, lineWidth);
            }
            mNeededWidth = width;
        }
        int rows = mLines.size();
        mNeededHeight = rows == 0 ? 0f : rows * lineHeight + (rows - 1) * mYEntrySpace;
    }
}
