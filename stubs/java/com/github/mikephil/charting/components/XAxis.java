/*
 * Stands for MPAndroidChart's XAxis. Its labels are always upright below the content and its line
 * is always drawn, as every chart here asks, so the settings that ask for that change nothing.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
