/*
 * Stands for MPAndroidChart's LineChart: each data set is a smooth curve through its points in its
 * colour, with a dot at each point and, if the set draws values, each value above its dot; a thin
 * vertical line marks the highlighted value.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Each set is drawn as a curve against the left axis, unlike MPAndroidChart, whose line sets draw
 * straight segments by default and can follow the right axis; here each curve's control points sit
 * level with the two ends, halfway between them, and the dots are filled, with no hole.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float[] xs = new float[set.getEntryCount()];
            float[] ys = new float[set.getEntryCount()];
            Path path = new Path();
            for (int j = 0; j < xs.length; j++) {
                xs[j] = xToPx(set.getEntryForIndex(j).getX());
                ys[j] = yToPx(set.getEntryForIndex(j).getY(), getAxisLeft());
                if (j == 0) {
                    path.moveTo(xs[j], ys[j]);
                } else {
                    // Leaves each point level and turns halfway between the two.
                    float middle = (xs[j - 1] + xs[j]) / 2f;
                    path.cubicTo(middle, ys[j - 1], middle, ys[j], xs[j], ys[j]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(set.getValueTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < xs.length; j++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[j], ys[j], set.getCircleRadius(), mPaint);
                if (set.isDrawValuesEnabled()) {
                    Entry e = set.getEntryForIndex(j);
                    mPaint.setColor(set.getValueTextColor());
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler),
                            xs[j], ys[j] - mGap, mPaint);
                }
            }
        }
        Entry highlighted = getHighlightedEntry();
        if (highlighted != null) {
            RectF c = mViewPortHandler.getContentRect();
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(0f);
            canvas.drawLine(xToPx(highlighted.getX()), c.top, xToPx(highlighted.getX()), c.bottom, mPaint);
        }
    }
}
