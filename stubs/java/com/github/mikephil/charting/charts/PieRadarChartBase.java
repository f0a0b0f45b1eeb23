/*
 * Stand-in for MPAndroidChart: base of round charts, with the rotation angle (degrees clockwise
 * from 3 o'clock where the first value starts) and rotation by dragging around the centre.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        invalidate();
    }

    /**
     * Angle in degrees, kept within 0..360.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    @Override
    protected void calculateOffsets() {
        RectF offsets = new RectF();
        if (mData != null) {
            prepareLegend();
            addLegendOffsets(offsets);
        }
        addExtraOffsets(offsets);
        mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom);
    }

    public MPPointF getCenterOffsets() {
        RectF c = mViewPortHandler.getContentRect();
        return new MPPointF(c.centerX(), c.centerY());
    }

    /**
     * Angle of the point seen from the centre, degrees clockwise from 3 o'clock, 0..360.
     */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (float) ((angle + 360.0) % 360.0);
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    @Override
    protected void onChartScroll(MotionEvent e, float distanceX, float distanceY) {
        if (!mRotateEnabled) {
            return;
        }
        float now = getAngleForPoint(e.getX(), e.getY());
        float before = getAngleForPoint(e.getX() + distanceX, e.getY() + distanceY);
        setRotationAngle(mRotationAngle + (now - before));
        invalidate();
    }
}
