/*
 * Stands for MPAndroidChart's Highlight: a selected value, by its x and the index of its data set
 * (in a pie, x is the slice's index).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    /**
     * The value's y is not needed to find it: no data set here has two values at one x.
     */
    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
