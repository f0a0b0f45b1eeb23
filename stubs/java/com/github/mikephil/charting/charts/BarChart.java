/*
 * Stands for MPAndroidChart's BarChart: each entry is a bar from 0 to its value, as wide as the
 * data's bar width, in its data set's colour, with its value just above the bar (or just inside
 * its top) if the set draws values; the highlighted bar is darkened. Bars have no shadow, touches
 * always work, and the chart draws at once rather than animating, as every bar chart here asks, so
 * the settings that ask for that change nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }

    /**
     * Half a bar on each side, so the outermost bars show whole.
     */
    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        Entry highlighted = getHighlightedEntry();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            mPaint.setTextSize(set.getValueTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = new RectF(xToPx(e.getX() - half), yToPx(Math.max(e.getY(), 0f), getAxisLeft()),
                        xToPx(e.getX() + half), yToPx(Math.min(e.getY(), 0f), getAxisLeft()));
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(bar, mPaint);
                if (e == highlighted) {
                    mPaint.setColor(Color.argb(100, 0, 0, 0));
                    canvas.drawRect(bar, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    float y = mDrawValueAboveBar ? bar.top - mGap : bar.top + mGap + set.getValueTextSize();
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler),
                            bar.centerX(), y, mPaint);
                }
            }
        }
    }
}
