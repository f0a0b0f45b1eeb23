/*
 * Stand-in for MPAndroidChart: base of all charts. It keeps the data, legend, description,
 * x axis, marker and listener it is given, draws the no-data text while there is no data, and
 * turns taps into highlights (a second tap on the same value clears it). Subclasses lay out the
 * content area and draw the data.
 */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mTouchEnabled = true;
    /** How quickly a flung chart slows down, 0 (stops at once) up to 0.999. */
    private float mDragDecelerationFrictionCoef = 0.9f;

    /** Created in init(), which runs before subclass field initialisers. */
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Paint mValuePaint;
    private GestureDetector mGestureDetector;

    private String mNoDataText = "No chart data available.";
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    private Highlight mLastHighlighted;
    protected MarkerView mMarker;

    /** Extra room around the content, in pixels. */
    private float mExtraTopOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mExtraBottomOffset = 0f;
    private float mExtraLeftOffset = 0f;

    /** Animation progress: share of the entries drawn (x) and of their height (y). */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighLightPerTapEnabled) {
                    performHighlight(getHighlightByTouchPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onChartDoubleTapped(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onChartScroll(e2, distanceX, distanceY);
                return true;
            }
        });
    }

    /**
     * Sets new data and recomputes ranges. Data sets without a value formatter get one with as
     * many decimals as the data's range needs. Highlights are kept.
     */
    public void setData(T data) {
        mData = data;
        if (data == null) {
            invalidate();
            return;
        }
        float min = data.getYMin();
        float max = data.getYMax();
        float reference = data.getEntryCount() < 2 ? Math.max(Math.abs(min), Math.abs(max)) : Math.abs(max - min);
        DefaultValueFormatter defaultFormatter = new DefaultValueFormatter(Utils.getDecimals(reference));
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getValueFormatter() == null) {
                set.setValueFormatter(defaultFormatter);
            }
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data and the highlights; the no-data text shows until new data is set.
     */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /**
     * Recomputes ranges after the data changed, and redraws.
     */
    public abstract void notifyDataSetChanged();

    /** Sets the content area (view minus offsets for axes, legend and extra room). */
    protected abstract void calculateOffsets();

    protected abstract void drawChart(Canvas canvas);

    /** The highlight for a tap at the pixel point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected void onChartScroll(MotionEvent e, float distanceX, float distanceY) {
    }

    protected void onChartDoubleTapped(MotionEvent e) {
    }

    /**
     * Legend rows: one per data set, with its label and first colour.
     */
    protected List<Legend.LegendEntry> computeLegendEntries() {
        List<Legend.LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            entries.add(new Legend.LegendEntry(set.getLabel(), set.getColor()));
        }
        return entries;
    }

    public void setDescription(Description desc) {
        this.mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        if (newValue < 0.f) newValue = 0f;
        if (newValue >= 1f) newValue = 0.999f;
        mDragDecelerationFrictionCoef = newValue;
    }

    /**
     * Extra room around the content in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    /**
     * Sets the given highlights without telling the listener; null clears them.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /**
     * Highlights one value (null clears) and, if asked, tells the listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[] {high};
            }
        }
        mLastHighlighted = high;
        if (callListener && mSelectionListener != null) {
            if (!valuesToHighlight()) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    private void performHighlight(Highlight h) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis, null);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(false, durationMillis, easing);
    }

    /**
     * Runs the x or y phase from 0 to 1 over the duration, redrawing on every step.
     */
    private void animatePhase(final boolean x, int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing == null ? input : easing.getInterpolation(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
    }

    public MPPointF getCenter() {
        return new MPPointF(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                MPPointF c = getCenter();
                canvas.drawText(mNoDataText, c.x, c.y, mInfoPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        drawChart(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mData == null || !mTouchEnabled) {
            return false;
        }
        onChartTouch(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Every touch event, before taps and scrolls are picked out of them. */
    protected void onChartTouch(MotionEvent event) {
    }

    /**
     * Lays the legend out for the current data; width limits a wrapping horizontal legend.
     */
    protected void prepareLegend() {
        mLegend.setEntries(computeLegendEntries());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegend.calculateDimensions(mLegendLabelPaint, getWidth() * 0.95f);
    }

    /**
     * Room the legend takes outside the content, added to offsets (left, top, right, bottom);
     * none when it is disabled or drawn inside.
     */
    protected void addLegendOffsets(RectF offsets) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) {
            return;
        }
        float width = Math.min(mLegend.mNeededWidth, getWidth() * 0.95f) + mLegend.getXOffset();
        float height = Math.min(mLegend.mNeededHeight, getHeight() * 0.95f) + mLegend.getYOffset();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                offsets.left += width;
            } else {
                offsets.right += width;
            }
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsets.top += height;
        } else {
            offsets.bottom += height;
        }
    }

    /**
     * Offsets (left, top, right, bottom) with the extra room added.
     */
    protected void addExtraOffsets(RectF offsets) {
        offsets.left += mExtraLeftOffset;
        offsets.top += mExtraTopOffset;
        offsets.right += mExtraRightOffset;
        offsets.bottom += mExtraBottomOffset;
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) {
            return;
        }
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        float x = getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset();
        float y = getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset();
        canvas.drawText(mDescription.getText(), x, y, mDescPaint);
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.mLines.isEmpty()) {
            return;
        }
        boolean inside = mLegend.isDrawInsideEnabled();
        RectF c = mViewPortHandler.getContentRect();
        float areaLeft = inside ? c.left : 0f;
        float areaRight = inside ? c.right : getWidth();
        float areaTop = inside ? c.top : 0f;
        float areaBottom = inside ? c.bottom : getHeight();

        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? areaRight - mLegend.getXOffset() - mLegend.mNeededWidth
                : areaLeft + mLegend.getXOffset();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? areaTop + mLegend.getYOffset()
                : areaBottom - mLegend.getYOffset() - mLegend.mNeededHeight;

        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float lineHeight = Math.max(Utils.getLineHeight(mLegendLabelPaint), mLegend.getFormSize());
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        for (int row = 0; row < mLegend.mLines.size(); row++) {
            float rowTop = y + row * (lineHeight + mLegend.getYEntrySpace());
            float centerY = rowTop + lineHeight / 2f;
            float posX = x;
            for (Legend.LegendEntry entry : mLegend.mLines.get(row)) {
                drawLegendForm(canvas, posX, centerY, entry.formColor);
                posX += mLegend.getFormSize() + mLegend.getFormToTextSpace();
                if (!TextUtils.isEmpty(entry.label)) {
                    canvas.drawText(entry.label, posX, centerY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                    posX += Utils.calcTextWidth(mLegendLabelPaint, entry.label);
                }
                posX += mLegend.getXEntrySpace();
            }
        }
    }

    private void drawLegendForm(Canvas canvas, float x, float centerY, int color) {
        float size = mLegend.getFormSize();
        mLegendFormPaint.setColor(color);
        if (mLegend.getForm() == Legend.LegendForm.LINE) {
            mLegendFormPaint.setStyle(Paint.Style.STROKE);
            mLegendFormPaint.setStrokeWidth(mLegend.getFormLineWidth());
            canvas.drawLine(x, centerY, x + size, centerY, mLegendFormPaint);
        } else {
            mLegendFormPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mLegendFormPaint);
        }
    }

    /**
     * Draws the marker at each highlighted value that is drawn (animation may hide some).
     */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            @SuppressWarnings("unchecked")
            int entryIndex = set.getEntryIndex(e);
            if (entryIndex > set.getEntryCount() * mPhaseX) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(this, canvas, h.getDrawX(), h.getDrawY());
        }
    }
}
