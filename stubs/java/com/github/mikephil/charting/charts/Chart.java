/*
 * Stands for MPAndroidChart's Chart: the base of the charts. It keeps the data, legend, marker and
 * listener it is given, writes the no-data text while there is nothing to draw, and draws the
 * legend and, at the highlighted value, the marker. A tap highlights the value under it (a second
 * tap on it clears the highlight) and tells the listener. Subclasses lay out their content area,
 * draw their data, find the value under a tap and follow a drag.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** Room between the parts of a chart (edges, labels, legend, values), in pixels. */
    protected final float mGap = Utils.convertDpToPixel(5f);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected T mData;
    private Highlight mHighlight;

    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "";
    private int mNoDataTextColor = Color.BLACK;
    private MarkerView mMarker;
    private OnChartValueSelectedListener mListener;
    private final GestureDetector mGestureDetector;

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                boolean again = h != null && mHighlight != null
                        && h.getDataSetIndex() == mHighlight.getDataSetIndex() && h.getX() == mHighlight.getX();
                highlightValue(again ? null : h, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(e2, distanceX, distanceY);
                return true;
            }
        });
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data and the highlight; the no-data text shows until new data is set.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /**
     * Works out again what the chart takes from its data, and redraws.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mListener = l;
    }

    /**
     * Highlights the first of the values without telling the listener; null clears the highlight.
     */
    public void highlightValues(Highlight[] highs) {
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /**
     * Highlights the value (null, or a value not in the data, clears) and, if asked, tells the
     * listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : mData.getEntryForHighlight(high);
        mHighlight = e == null ? null : high;
        if (callListener && mListener != null) {
            if (e == null) {
                mListener.onNothingSelected();
            } else {
                mListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /**
     * The highlighted entry, or null.
     */
    protected Entry getHighlightedEntry() {
        return mHighlight == null ? null : mData.getEntryForHighlight(mHighlight);
    }

    /** Narrows the content area, given as the view less the legend's room, by what is drawn around it. */
    protected abstract void calculateOffsets(RectF content);

    protected abstract void drawData(Canvas canvas);

    /** The highlight of the value a tap at the pixel point picks, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of the highlighted entry is drawn. */
    protected abstract MPPointF getMarkerPosition(Highlight h, Entry e);

    /** A drag by (distanceX, distanceY) pixels, ending where e is. */
    protected abstract void onDrag(MotionEvent e, float distanceX, float distanceY);

    /**
     * The legend's rows, label and colour: one per data set.
     */
    protected List<Pair<String, Integer>> getLegendRows() {
        List<Pair<String, Integer>> rows = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            rows.add(Pair.create(set.getLabel(), set.getColor(0)));
        }
        return rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(Utils.convertDpToPixel(10f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        List<Pair<String, Integer>> rows = getLegendRows();
        if (!mLegend.isEnabled()) {
            rows.clear();
        }
        // A legend row is a line as long as the text is high, half that of space, and the label;
        // the rows are one and a half text heights apart.
        float size = mLegend.getTextSize();
        mPaint.setTextSize(size);
        float legendWidth = 0f;
        for (Pair<String, Integer> row : rows) {
            legendWidth = Math.max(legendWidth, 1.5f * size + mPaint.measureText(row.first));
        }
        RectF c = mViewPortHandler.getContentRect();
        c.set(0f, 0f, getWidth(), getHeight());
        if (!mLegend.isDrawInsideEnabled() && legendWidth > 0f) {
            c.right -= legendWidth + mGap;
        }
        calculateOffsets(c);
        drawData(canvas);

        float left = mLegend.isDrawInsideEnabled() ? c.right - legendWidth : getWidth() - mGap - legendWidth;
        float top = mLegend.isDrawInsideEnabled() ? c.top : mGap;
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStrokeWidth(size / 4f);
        for (int i = 0; i < rows.size(); i++) {
            float y = top + (i + 1) * 1.5f * size;
            mPaint.setColor(rows.get(i).second);
            canvas.drawLine(left, y - size / 3f, left + size, y - size / 3f, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(rows.get(i).first, left + 1.5f * size, y, mPaint);
        }

        Entry e = getHighlightedEntry();
        if (e != null && mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            MPPointF p = getMarkerPosition(mHighlight, e);
            mMarker.draw(canvas, p.x, p.y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mData != null && mGestureDetector.onTouchEvent(event);
    }
}
