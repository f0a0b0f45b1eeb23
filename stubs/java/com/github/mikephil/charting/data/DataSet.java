/*
 * Stands for MPAndroidChart's DataSet: a labelled list of entries with its colours and how its
 * values are written at them (whether, by what formatter, in what colour and size).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> mValues;
    private final String mLabel;
    /**
     * Data sets start grey in this stub, while MPAndroidChart's data sets start light blue,
     * rgb(140, 234, 255).
     */
    private List<Integer> mColors = Collections.singletonList(Color.GRAY);
    private IValueFormatter mValueFormatter = new DefaultValueFormatter(0);
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;
    /** In pixels; setValueTextSize takes dp. */
    private float mValueTextSize = Utils.convertDpToPixel(10f);

    public DataSet(List<T> values, String label) {
        this.mValues = values;
        this.mLabel = label;
    }

    /**
     * Replaces the entries; the list is kept, not copied.
     */
    public void setValues(List<T> values) {
        mValues = values;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    public void setColor(int color) {
        mColors = Collections.singletonList(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    @Override
    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    /**
     * Every data set is drawn against the left axis.
     */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }
}
