/*
 * Stands for MPAndroidChart's BarLineChartBase: a chart with an x axis below its content and a y
 * axis on each side. Values map linearly into the content area, the x range zoomed and dragged as
 * its ViewPortHandler holds; each axis draws its line, its grid lines if enabled, and its labels
 * through its formatter. A tap picks the value nearest in x; a drag moves a zoomed x range.
 * Gestures never zoom (double taps included), there are no borders, and a chart draws the same
 * with or without a hardware layer and after the screen turns, so the settings for those change
 * nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
    }

    /**
     * Zooms the x range by scaleX around the pixel x (y does not zoom), e.g. 2.5 at x = 0 shows the
     * first 40% of it; a zoom below 1 shows the whole range.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, x);
        invalidate();
    }

    /**
     * Undoes zoom and drag, so the whole x range shows.
     */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /**
     * Room added to the x range on each side of the outermost values.
     */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            float xMin = Float.MAX_VALUE;
            float xMax = -Float.MAX_VALUE;
            float yMin = Float.MAX_VALUE;
            float yMax = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            mXAxis.calculate(xMin - getXPadding(), xMax + getXPadding());
            mAxisLeft.calculate(yMin, yMax);
            mAxisRight.calculate(yMin, yMax);
        }
        super.notifyDataSetChanged();
    }

    /** Pixels per x unit, zoom included. */
    private float getXScale() {
        return mViewPortHandler.getContentRect().width() * mViewPortHandler.getScaleX()
                / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    protected float xToPx(float x) {
        return mViewPortHandler.getContentRect().left + mViewPortHandler.getTransX()
                + (x - mXAxis.getAxisMinimum()) * getXScale();
    }

    private float pxToX(float px) {
        return mXAxis.getAxisMinimum()
                + (px - mViewPortHandler.getContentRect().left - mViewPortHandler.getTransX()) / getXScale();
    }

    protected float yToPx(float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum())
                * c.height();
    }

    @Override
    protected void calculateOffsets(RectF c) {
        c.inset(mGap, mGap);
        if (mAxisLeft.isEnabled()) {
            c.left += getLabelWidth(mAxisLeft) + mGap;
        }
        if (mAxisRight.isEnabled()) {
            c.right -= getLabelWidth(mAxisRight) + mGap;
        }
        if (mXAxis.isEnabled()) {
            c.bottom -= mXAxis.getTextSize() + mGap;
        }
        mViewPortHandler.translate(0f);
    }

    private float getLabelWidth(YAxis axis) {
        mPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float y : axis.getLabels(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(y, axis)));
        }
        return width;
    }

    /** Draws the data sets, within the content area's width. */
    protected abstract void drawDataSets(Canvas canvas);

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            Iterable<Float> labels = mXAxis.getLabels(pxToX(c.left), pxToX(c.right));
            for (float x : labels) {
                if (mXAxis.isDrawGridLinesEnabled()) {
                    drawGridLine(canvas, xToPx(x), c.top, xToPx(x), c.bottom);
                }
            }
            drawAxisLine(canvas, mXAxis, c.left, c.bottom, c.right, c.bottom);
            setTextStyle(mXAxis, Paint.Align.CENTER);
            for (float x : labels) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), xToPx(x),
                        c.bottom + mGap + mXAxis.getTextSize(), mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, c.left, c.left - mGap, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, c.right, c.right + mGap, Paint.Align.LEFT);

        int save = canvas.save();
        canvas.clipRect(c.left, 0f, c.right, getHeight());
        drawDataSets(canvas);
        canvas.restoreToCount(save);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        Iterable<Float> labels = axis.getLabels(axis.getAxisMinimum(), axis.getAxisMaximum());
        for (float y : labels) {
            if (axis.isDrawGridLinesEnabled()) {
                drawGridLine(canvas, c.left, yToPx(y, axis), c.right, yToPx(y, axis));
            }
        }
        drawAxisLine(canvas, axis, lineX, c.top, lineX, c.bottom);
        setTextStyle(axis, align);
        for (float y : labels) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(y, axis), textX,
                    yToPx(y, axis) + axis.getTextSize() / 3f, mPaint);
        }
    }

    private void drawGridLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(0f);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth());
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void setTextStyle(AxisBase axis, Paint.Align align) {
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
    }

    /**
     * The value nearest the tap in x.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (Math.abs(xToPx(e.getX()) - x) < distance) {
                    distance = Math.abs(xToPx(e.getX()) - x);
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return nearest;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h, Entry e) {
        return new MPPointF(xToPx(e.getX()), yToPx(e.getY(), mAxisLeft));
    }

    @Override
    protected void onDrag(MotionEvent e, float distanceX, float distanceY) {
        mViewPortHandler.translate(-distanceX);
        invalidate();
    }
}
