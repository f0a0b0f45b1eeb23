/*
 * Stand-in for MPAndroidChart: a pie chart. Slices are sized by their share of the total and
 * start at the rotation angle; values (as percentages when enabled) and entry labels are drawn
 * on the slices, an optional hole with a translucent ring and centre text in the middle. A
 * highlighted slice moves out by the data set's selection shift.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    /** In percent of the radius. */
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;

    /** Created in init(). */
    private Paint mSlicePaint;
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelsPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /**
     * Colour of the ring around the hole; its alpha is kept.
     */
    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    /**
     * Hole radius in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /**
     * Legend rows: one per slice, with its label and colour.
     */
    @Override
    protected List<Legend.LegendEntry> computeLegendEntries() {
        List<Legend.LegendEntry> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new Legend.LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return entries;
    }

    private float getRadius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2f - mData.getDataSet().getSelectionShift();
    }

    /**
     * Sweep of each slice in degrees, by its share of the absolute total.
     */
    private float[] sliceAngles() {
        PieDataSet set = mData.getDataSet();
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
        }
        return angles;
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Radius where the value texts sit: the middle of the ring when there is a hole.
     */
    private float labelRadius(float radius) {
        float offset = radius / 10f * 3.6f;
        if (mDrawHole) {
            offset = (radius - radius / 100f * mHoleRadiusPercent) / 2f;
        }
        return radius - offset;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        if (radius <= 0f) {
            return;
        }
        float[] angles = sliceAngles();
        float shift = set.getSelectionShift();
        float angle = 0f;
        for (int i = 0; i < angles.length; i++) {
            float sliceAngle = angles[i];
            float spaceAngle = set.getSliceSpace() > 0f && sliceAngle > 0f
                    ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            if (spaceAngle > sliceAngle) {
                spaceAngle = 0f;
            }
            float r = isHighlighted(i) ? radius + shift : radius;
            RectF box = new RectF(center.x - r, center.y - r, center.x + r, center.y + r);
            float start = getRotationAngle() + (angle + spaceAngle / 2f) * mPhaseY;
            float sweep = (sliceAngle - spaceAngle) * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, mSlicePaint);
            angle += sliceAngle * mPhaseX;
        }

        if (mDrawHole) {
            float holeRadius = radius / 100f * mHoleRadiusPercent;
            float ringRadius = radius / 100f * mTransparentCircleRadiusPercent;
            if (ringRadius > holeRadius && mTransparentCirclePaint.getAlpha() > 0) {
                canvas.drawCircle(center.x, center.y, ringRadius, mTransparentCirclePaint);
            }
            canvas.drawCircle(center.x, center.y, holeRadius, mHolePaint);
            if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
                Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
                canvas.drawText(mCenterText.toString(), center.x, center.y - (fm.ascent + fm.descent) / 2f, mCenterTextPaint);
            }
        }

        drawValues(canvas, center, radius, angles);

        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                int index = (int) h.getX();
                if (index < 0 || index >= angles.length) {
                    continue;
                }
                float mid = 0f;
                for (int i = 0; i < index; i++) {
                    mid += angles[i];
                }
                mid = getRotationAngle() + (mid + angles[index] / 2f) * mPhaseY;
                float r = labelRadius(radius);
                h.setDraw(center.x + r * (float) Math.cos(Math.toRadians(mid)),
                        center.y + r * (float) Math.sin(Math.toRadians(mid)));
            }
        }
    }

    private void drawValues(Canvas canvas, MPPointF center, float radius, float[] angles) {
        PieDataSet set = mData.getDataSet();
        boolean drawValues = set.isDrawValuesEnabled();
        if (!drawValues && !mDrawEntryLabels) {
            return;
        }
        float total = mData.getYValueSum();
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        float r = labelRadius(radius);
        float angle = 0f;
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = getRotationAngle() + (angle + angles[i] / 2f) * mPhaseY;
            float x = center.x + r * (float) Math.cos(Math.toRadians(mid));
            float y = center.y + r * (float) Math.sin(Math.toRadians(mid));
            float value = mUsePercentValues ? (total == 0f ? 0f : e.getY() / total * 100f) : e.getY();
            boolean drawLabel = mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel());
            if (drawValues) {
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler), x, y, mValuePaint);
            }
            if (drawLabel) {
                canvas.drawText(e.getLabel(), x, drawValues ? y + lineHeight : y, mEntryLabelsPaint);
            }
            angle += angles[i] * mPhaseX;
        }
    }

    /**
     * The slice under the tap (x of the highlight is the slice index), or null outside the pie.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = ((getAngleForPoint(x, y) - getRotationAngle()) % 360f + 360f) % 360f;
        float[] angles = sliceAngles();
        float sum = 0f;
        for (int i = 0; i < angles.length; i++) {
            sum += angles[i];
            if (angle < sum) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }
}
