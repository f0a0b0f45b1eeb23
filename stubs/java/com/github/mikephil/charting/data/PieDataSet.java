/*
 * Stands for MPAndroidChart's PieDataSet: the slices of a pie, with the gap between them and how
 * far a highlighted slice moves out.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    /** In pixels; the setters take dp. */
    private float mSliceSpace = 0f;
    private float mSelectionShift = 0f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
