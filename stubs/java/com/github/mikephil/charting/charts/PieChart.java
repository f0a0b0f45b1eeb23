/*
 * Stands for MPAndroidChart's PieChart: one slice per entry of its data set, sized by its share of
 * the total, in the set's colours, starting at the rotation angle (degrees clockwise from 3
 * o'clock) and a slice space apart, with its share in percent written on it if the set draws
 * values. A tap highlights the slice under it, which moves out by the selection shift; a drag
 * turns the pie. The legend has a row per slice. There is no hole, centre text or slice label and
 * the pie draws at once, as the app's pie asks, so the settings that ask for that change nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    /** How far from the centre the values and the marker sit, in parts of the radius. */
    private static final float VALUE_DISTANCE = 0.6f;

    private float mRotationAngle = 0f;
    /** Room around the pie in pixels; setExtraOffsets takes dp. */
    private final RectF mExtraOffsets = new RectF();

    public PieChart(Context context) {
        super(context, null, 0);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * A drag turns the pie and stops with the finger.
     */
    public void setDragDecelerationFrictionCoef(float newValue) {
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    @Override
    protected List<Pair<String, Integer>> getLegendRows() {
        List<Pair<String, Integer>> rows = new ArrayList<>();
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            rows.add(Pair.create(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return rows;
    }

    @Override
    protected void calculateOffsets(RectF c) {
        c.set(c.left + mExtraOffsets.left, c.top + mExtraOffsets.top,
                c.right - mExtraOffsets.right, c.bottom - mExtraOffsets.bottom);
    }

    /**
     * The radius, leaving room for the highlighted slice to move out.
     */
    private float getRadius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2f - mData.getDataSetByIndex(0).getSelectionShift();
    }

    /**
     * The angle where each slice starts and, last, where the pie ends.
     */
    private float[] getSliceAngles() {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        float[] angles = new float[set.getEntryCount() + 1];
        angles[0] = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angles[i + 1] = angles[i] + (total == 0f ? 0f : set.getEntryForIndex(i).getY() / total * 360f);
        }
        return angles;
    }

    /**
     * The point the given distance from the centre, halfway through the slice.
     */
    private MPPointF getSlicePoint(float[] angles, int slice, float distance) {
        RectF c = mViewPortHandler.getContentRect();
        double middle = Math.toRadians((angles[slice] + angles[slice + 1]) / 2f);
        return new MPPointF(c.centerX() + distance * (float) Math.cos(middle),
                c.centerY() + distance * (float) Math.sin(middle));
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float radius = getRadius();
        float[] angles = getSliceAngles();
        float space = (float) Math.toDegrees(set.getSliceSpace() / radius);
        Entry highlighted = getHighlightedEntry();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            MPPointF centre = getSlicePoint(angles, i, e == highlighted ? set.getSelectionShift() : 0f);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centre.x - radius, centre.y - radius, centre.x + radius, centre.y + radius),
                    angles[i] + space / 2f, Math.max(0f, angles[i + 1] - angles[i] - space), true, mPaint);
            if (set.isDrawValuesEnabled()) {
                MPPointF p = getSlicePoint(angles, i, radius * VALUE_DISTANCE);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                float share = (angles[i + 1] - angles[i]) / 360f * 100f;
                canvas.drawText(set.getValueFormatter().getFormattedValue(share, e, 0, mViewPortHandler),
                        p.x, p.y, mPaint);
            }
        }
    }

    /**
     * The slice under the tap (the highlight's x is its index), or null outside the pie.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        if (Math.hypot(x - c.centerX(), y - c.centerY()) > getRadius()) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - c.centerY(), x - c.centerX()));
        float[] angles = getSliceAngles();
        for (int i = 0; i < angles.length - 1; i++) {
            if (((angle - angles[i]) % 360f + 360f) % 360f < angles[i + 1] - angles[i]) {
                return new Highlight(i, 0f, 0);
            }
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h, Entry e) {
        return getSlicePoint(getSliceAngles(), (int) h.getX(), getRadius() * VALUE_DISTANCE);
    }

    /**
     * Turns the pie by the angle the drag made around its centre.
     */
    @Override
    protected void onDrag(MotionEvent e, float distanceX, float distanceY) {
        RectF c = mViewPortHandler.getContentRect();
        double now = Math.atan2(e.getY() - c.centerY(), e.getX() - c.centerX());
        double before = Math.atan2(e.getY() + distanceY - c.centerY(), e.getX() + distanceX - c.centerX());
        mRotationAngle += (float) Math.toDegrees(now - before);
        invalidate();
    }
}
