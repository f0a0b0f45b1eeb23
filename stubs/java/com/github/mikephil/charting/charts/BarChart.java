/*
 * Stand-in for MPAndroidChart: a bar chart. Each entry is a bar from 0 to its value, as wide as
 * the data's bar width; values go above the bar top or just inside it. A highlighted bar is
 * darkened.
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;

    /** Created in init(). */
    private Paint mBarPaint;
    private Paint mBarHighlightPaint;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarHighlightPaint.setStyle(Paint.Style.FILL);
        mBarHighlightPaint.setColor(Color.BLACK);
        mBarHighlightPaint.setAlpha(120);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Number of bars of the set the x animation has reached.
     */
    private int drawnCount(IBarDataSet set) {
        return Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mPhaseX));
    }

    private RectF barRect(IBarDataSet set, Entry e) {
        float half = mData.getBarWidth() / 2f;
        float y = e.getY();
        float top = (y >= 0 ? y : 0) * mPhaseY;
        float bottom = (y <= 0 ? y : 0) * mPhaseY;
        return new RectF(xToPx(e.getX() - half), yToPx(top, set.getAxisDependency()),
                xToPx(e.getX() + half), yToPx(bottom, set.getAxisDependency()));
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                RectF bar = barRect(set, set.getEntryForIndex(j));
                if (mDrawBarShadow) {
                    mBarPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(bar.left, c.top, bar.right, c.bottom, mBarPaint);
                }
                mBarPaint.setColor(set.getColor(j));
                canvas.drawRect(bar, mBarPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = barRect(set, e);
                float px = bar.centerX();
                if (px < c.left || px > c.right) {
                    continue;
                }
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                boolean positive = e.getY() >= 0;
                float py;
                if (mDrawValueAboveBar) {
                    py = positive ? bar.top - valueOffsetPlus : bar.bottom + valueOffsetPlus + textHeight;
                } else {
                    py = positive ? bar.top + valueOffsetPlus + textHeight : bar.bottom - valueOffsetPlus;
                }
                canvas.drawText(text, px, py, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            RectF bar = barRect(set, e);
            h.setDraw(bar.centerX(), bar.top);
            canvas.drawRect(bar, mBarHighlightPaint);
        }
    }
}
