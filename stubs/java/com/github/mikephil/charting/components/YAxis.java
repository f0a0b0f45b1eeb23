/*
 * Stands for MPAndroidChart's YAxis: a y axis, on the left or the right of the content. Both span
 * the range of all the data, and every data set is drawn against the left one.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    /**
     * As for any axis, then (unless the maximum is set) a fifth of the range more above, room for
     * the values and the marker over the highest point.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        super.calculate(dataMin, getAxisMaximum() + (getAxisMaximum() - getAxisMinimum()) / 5f);
    }
}
