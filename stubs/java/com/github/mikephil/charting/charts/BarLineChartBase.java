/*
 * Stand-in for MPAndroidChart: base of charts with an x axis and left/right y axes. It maps
 * values into the content area (with zoom and drag), draws grid, axis lines and labels through
 * the axes' formatters, and lets touches drag, pinch or double-tap zoom as enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    private boolean mKeepPositionOnRotation = false;

    /** Created in init(). */
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mGridPaint;
    protected Paint mHighlightPaint;
    private ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleX;
                float scaleY;
                if (mPinchZoomEnabled) {
                    scaleX = detector.getScaleFactor();
                    scaleY = detector.getScaleFactor();
                } else {
                    scaleX = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                    scaleY = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                }
                zoom(mScaleXEnabled ? scaleX : 1f, mScaleYEnabled ? scaleY : 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Ranges of the x axis and both y axes from the data.
     */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /**
     * With true, a resize keeps the same values at the left edge; otherwise the drag distance in
     * pixels is kept.
     */
    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
        mKeepPositionOnRotation = keepPositionOnRotation;
    }

    /**
     * Zooms by the factors around the pixel point (x, y). Scales below 1 are raised to 1, e.g.
     * zoom(2.5f, 1f, 0, 0) shows 40% of the x range, starting at its left end.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    /**
     * Resets zoom and drag so the whole range shows.
     */
    public void fitScreen() {
        mViewPortHandler.resetZoom();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF c = mViewPortHandler.getContentRect();
        float fractionX = c.width() > 0 ? mViewPortHandler.getTransX() / c.width() : 0f;
        float fractionY = c.height() > 0 ? mViewPortHandler.getTransY() / c.height() : 0f;
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
        if (mKeepPositionOnRotation) {
            mViewPortHandler.setTransFraction(fractionX, fractionY);
        }
    }

    @Override
    protected void calculateOffsets() {
        RectF offsets = new RectF();
        if (mData != null) {
            prepareLegend();
            addLegendOffsets(offsets);

            mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
            mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
            if (mAxisLeft.isEnabled()) {
                mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
                offsets.left += Utils.calcTextWidth(mAxisLabelPaint, mAxisLeft.getLongestLabel()) + mAxisLeft.getXOffset() * 2f;
            }
            if (mAxisRight.isEnabled()) {
                mAxisLabelPaint.setTextSize(mAxisRight.getTextSize());
                offsets.right += Utils.calcTextWidth(mAxisLabelPaint, mAxisRight.getLongestLabel()) + mAxisRight.getXOffset() * 2f;
            }
            if (mXAxis.isEnabled()) {
                mXAxis.computeAxisValues(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
                float labelHeight = getXLabelHeight() + mXAxis.getYOffset();
                if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    offsets.bottom += labelHeight;
                } else {
                    offsets.top += labelHeight;
                }
            }
        }
        addExtraOffsets(offsets);
        float minOffset = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsets.left), Math.max(minOffset, offsets.top),
                Math.max(minOffset, offsets.right), Math.max(minOffset, offsets.bottom));

        if (mData != null) {
            RectF c = mViewPortHandler.getContentRect();
            mXAxis.computeAxisValues(pxToX(c.left), pxToX(c.right));
            mAxisLeft.computeAxisValues(pxToY(c.bottom, YAxis.AxisDependency.LEFT), pxToY(c.top, YAxis.AxisDependency.LEFT));
            mAxisRight.computeAxisValues(pxToY(c.bottom, YAxis.AxisDependency.RIGHT), pxToY(c.top, YAxis.AxisDependency.RIGHT));
        }
    }

    /**
     * Height the x labels need, turned by the label rotation angle.
     */
    private float getXLabelHeight() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float width = Utils.calcTextWidth(mAxisLabelPaint, mXAxis.getLongestLabel());
        float height = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle)));
    }

    protected float xToPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + mViewPortHandler.getTransX()
                + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * c.width() * mViewPortHandler.getScaleX();
    }

    protected float pxToX(float px) {
        RectF c = mViewPortHandler.getContentRect();
        return mXAxis.mAxisMinimum
                + (px - c.left - mViewPortHandler.getTransX()) / (c.width() * mViewPortHandler.getScaleX()) * mXAxis.mAxisRange;
    }

    protected float yToPx(float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        RectF c = mViewPortHandler.getContentRect();
        return c.top + mViewPortHandler.getTransY()
                + (1f - (y - yAxis.mAxisMinimum) / yAxis.mAxisRange) * c.height() * mViewPortHandler.getScaleY();
    }

    protected float pxToY(float py, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        RectF c = mViewPortHandler.getContentRect();
        return yAxis.mAxisMinimum
                + (1f - (py - c.top - mViewPortHandler.getTransY()) / (c.height() * mViewPortHandler.getScaleY())) * yAxis.mAxisRange;
    }

    /** Draws the data sets inside the (clipped) content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts. */
    protected abstract void drawValues(Canvas canvas);

    /** Marks the highlighted values and records where each is drawn. */
    protected abstract void drawHighlighted(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(c, mGridBackgroundPaint);
        }
        drawGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        if (valuesToHighlight()) {
            drawHighlighted(canvas);
        }
        canvas.restoreToCount(save);

        drawValues(canvas);
        drawAxisLines(canvas);
        drawAxisLabels(canvas);
        if (mDrawBorders) {
            canvas.drawRect(c, mBorderPaint);
        }
    }

    private void drawGridLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float v : mXAxis.mEntries) {
                float px = xToPx(v);
                if (px >= c.left && px <= c.right) {
                    canvas.drawLine(px, c.top, px, c.bottom, mGridPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
                continue;
            }
            mGridPaint.setColor(axis.getGridColor());
            mGridPaint.setStrokeWidth(axis.getGridLineWidth());
            for (float v : axis.mEntries) {
                float py = yToPx(v, axis.getAxisDependency());
                if (py >= c.top && py <= c.bottom) {
                    canvas.drawLine(c.left, py, c.right, py, mGridPaint);
                }
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, mAxisLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mAxisLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisRight.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mAxisLinePaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
            float angle = mXAxis.getLabelRotationAngle();
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? c.bottom + mXAxis.getYOffset() + textHeight : c.top - mXAxis.getYOffset();
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float px = xToPx(mXAxis.mEntries[i]);
                if (px < c.left - 1f || px > c.right + 1f) {
                    continue;
                }
                drawXLabel(canvas, mXAxis.getFormattedLabel(i), px, y, angle);
            }
        }
        drawYLabels(canvas, mAxisLeft, c.left - mAxisLeft.getXOffset(), Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, c.right + mAxisRight.getXOffset(), Paint.Align.LEFT);
    }

    private void drawXLabel(Canvas canvas, String label, float x, float y, float angle) {
        if (angle == 0f) {
            canvas.drawText(label, x, y, mAxisLabelPaint);
            return;
        }
        int save = canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(label, x, y, mAxisLabelPaint);
        canvas.restoreToCount(save);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextAlign(align);
        float halfHeight = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            float py = yToPx(axis.mEntries[i], axis.getAxisDependency());
            if (py < c.top - 1f || py > c.bottom + 1f) {
                continue;
            }
            canvas.drawText(axis.getFormattedLabel(i), x, py + halfHeight, mAxisLabelPaint);
        }
    }

    /**
     * The value nearest in x to the tap (ties: nearest in y), within 500dp.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(xToPx(e.getX()) - x);
                float dy = Math.abs(yToPx(e.getY(), set.getAxisDependency()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        float maxDistance = Utils.convertDpToPixel(500f);
        if (best == null || bestDx > maxDistance) {
            return null;
        }
        return best;
    }

    @Override
    protected void onChartTouch(MotionEvent event) {
        if (mScaleXEnabled || mScaleYEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
    }

    @Override
    protected void onChartScroll(MotionEvent e, float distanceX, float distanceY) {
        if (mDragEnabled && !mScaleDetector.isInProgress()) {
            mViewPortHandler.translate(-distanceX, -distanceY);
            invalidate();
        }
    }

    @Override
    protected void onChartDoubleTapped(MotionEvent e) {
        if (mDoubleTapToZoomEnabled && mData != null && mData.getEntryCount() > 0) {
            zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
        }
    }

    /**
     * Values are drawn only while fewer than 100 entries per screen width show.
     */
    protected boolean isDrawingValuesAllowed() {
        return mData.getEntryCount() < 100 * mViewPortHandler.getScaleX();
    }
}
