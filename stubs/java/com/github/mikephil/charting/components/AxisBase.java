/*
 * Stands for MPAndroidChart's AxisBase: an axis's range (the data's, unless its minimum or maximum
 * is set), the values it labels (about its label count of them, a round step apart and never
 * closer than the granularity), their formatter, the colour and width of its line, and whether it
 * draws grid lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mValueFormatter = new LargeValueFormatter();
    private boolean mDrawGridLines = true;
    private int mLabelCount = 5;
    private float mGranularity = 0f;
    private int mAxisLineColor = Color.GRAY;
    /** In pixels; setAxisLineWidth takes dp. */
    private float mAxisLineWidth = Utils.convertDpToPixel(1f);

    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;

    public void setValueFormatter(IAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * Lets the next calculate() take the maximum from the data again.
     */
    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Takes the range from the data where it is not set; a range of one value gets a height of 1.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum == mAxisMinimum) {
            mAxisMaximum += 1f;
        }
    }

    /**
     * The values from min to max that get a label: the step is the range over the label count,
     * rounded up in its first digit (0..320 over 5 labels is 64, so 70) and at least the
     * granularity.
     */
    public List<Float> getLabels(float min, float max) {
        List<Float> labels = new ArrayList<>();
        double raw = (max - min) / mLabelCount;
        double unit = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.max(mGranularity, Math.ceil(raw / unit) * unit);
        for (long i = (long) Math.ceil(min / step); i * step <= max; i++) {
            labels.add((float) (i * step));
        }
        return labels;
    }
}
