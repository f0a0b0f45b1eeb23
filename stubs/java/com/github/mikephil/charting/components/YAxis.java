/*
 * Stand-in for MPAndroidChart: a y axis on the left or right side. Unless set by hand, its range
 * is the data's with 10% room above and below.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side whose y axis a data set is scaled by. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private AxisDependency mAxisDependency;
    /** Room above / below the data, in percent of the data range. */
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) {
        super();
        this.mAxisDependency = position;
        this.mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        float bottomSpace = range / 100f * mSpacePercentBottom;
        this.mAxisMinimum = mCustomAxisMin ? mAxisMinimum : (min - bottomSpace);
        float topSpace = range / 100f * mSpacePercentTop;
        this.mAxisMaximum = mCustomAxisMax ? mAxisMaximum : (max + topSpace);
        this.mAxisRange = Math.abs(this.mAxisMinimum - this.mAxisMaximum);
    }
}
