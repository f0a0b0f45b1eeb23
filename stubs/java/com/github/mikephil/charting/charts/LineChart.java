/*
 * Stand-in for MPAndroidChart: a line chart. Each data set is drawn as a line (straight or
 * curved by its mode) with optional circles and value texts; a highlighted value gets a cross of
 * thin lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    /** Created in init(). */
    private Paint mLinePaint;
    private Paint mCirclePaint;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Index of the last entry the x animation has reached.
     */
    private int lastDrawnIndex(ILineDataSet set) {
        return Math.min(set.getEntryCount() - 1, (int) Math.ceil((set.getEntryCount() - 1) * mPhaseX));
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() < 1) {
                continue;
            }
            drawDataSet(canvas, set);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int last = lastDrawnIndex(set);
        float[] xs = new float[last + 1];
        float[] ys = new float[last + 1];
        for (int i = 0; i <= last; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = xToPx(e.getX());
            ys[i] = yToPx(e.getY() * mPhaseY, set.getAxisDependency());
        }

        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i <= last; i++) {
            switch (set.getMode()) {
                case CUBIC_BEZIER: {
                    // Control points follow the neighbours' slope, scaled by the intensity.
                    float intensity = set.getCubicIntensity();
                    int prevPrev = Math.max(i - 2, 0);
                    int next = Math.min(i + 1, last);
                    float prevDx = (xs[i] - xs[prevPrev]) * intensity;
                    float prevDy = (ys[i] - ys[prevPrev]) * intensity;
                    float curDx = (xs[next] - xs[i - 1]) * intensity;
                    float curDy = (ys[next] - ys[i - 1]) * intensity;
                    path.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
                    break;
                }
                case LINEAR:
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            for (int i = 0; i <= last; i++) {
                mCirclePaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(xs[i], ys[i], set.getCircleHoleRadius(), mCirclePaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            float valOffset = set.getCircleRadius() * 1.75f;
            if (!set.isDrawCirclesEnabled()) {
                valOffset = valOffset / 2f;
            }
            int last = lastDrawnIndex(set);
            for (int j = 0; j <= last; j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xToPx(e.getX());
                if (px < c.left || px > c.right) {
                    continue;
                }
                float py = yToPx(e.getY() * mPhaseY, set.getAxisDependency());
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                canvas.drawText(text, px, py - valOffset, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            float px = xToPx(e.getX());
            float py = yToPx(e.getY() * mPhaseY, set.getAxisDependency());
            h.setDraw(px, py);
            canvas.drawLine(px, c.top, px, c.bottom, mHighlightPaint);
            canvas.drawLine(c.left, py, c.right, py, mHighlightPaint);
        }
    }
}
