/*
 * Draws a faint full ring with a shorter solid arc that turns at a steady angular speed. The speed
 * is tied to elapsed time: each onDraw advances the arc by the milliseconds since the previous
 * frame and asks for the next frame, so spinning lasts as long as frames keep being drawn.
 * startSpinning resets the clock so a pause does not become a jump, and stopSpinning leaves only
 * the ring. The default size is 40dp plus padding, and the circle is fitted in onSizeChanged.
 */
package com.pelviza.baselibrary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.garrilor.common.utils.ScreenUtils;

/**
 * 旋转的圆形进度指示器：一圈浅色的底环上有一段弧线匀速旋转。
 * {@link #startSpinning()}开始旋转，{@link #stopSpinning()}停止并只显示底环。
 * 新建时就处于旋转状态。
 */
public class ProgressWheel extends View {

    /**
     * 弧线每秒转过的角度
     */
    private static final float SPIN_SPEED = 230f;
    /**
     * 旋转弧线的长度（角度）
     */
    private static final float BAR_LENGTH = 100f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    /**
     * Stroke width in pixels. It is also subtracted from the diameter, so the stroke, which is
     * centred on the circle's edge, stays inside the content area.
     */
    private final int barWidth;
    private final int defaultSize;

    private boolean isSpinning = true;
    private float progress = 0f;
    private long lastTimeAnimated = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = ScreenUtils.dp2px(context, 3);
        defaultSize = ScreenUtils.dp2px(context, 40);

        barPaint.setColor(Color.parseColor("#1E88E5"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(Color.parseColor("#331E88E5"));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 40dp plus padding unless the parent gives an exact size or a smaller
        // limit.
        int width = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The wheel is a circle centred in the padded area, as large as the smaller side allows.
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // Example: a 120×80 content area with a 3px stroke gives diameter 77, a left inset of
        // (120−77)/2 = 21.5 and a top inset of 1.5.
        int diameter = Math.min(contentWidth, contentHeight) - barWidth;
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start angle of 360 is the same as 0, and a sweep of 360 draws the whole rim.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        if (isSpinning) {
            long now = SystemClock.uptimeMillis();
            // On the first frame after a start there is no previous time, so the arc stays where
            // it is and only the clock is set. For example, 50 ms later the arc turns 50 × 230 /
            // 1000 = 11.5 degrees, and % 360 wraps the angle.
            if (lastTimeAnimated != 0) {
                long delta = now - lastTimeAnimated;
                progress = (progress + delta * SPIN_SPEED / 1000f) % 360f;
            }
            lastTimeAnimated = now;
            // Subtracting 90 puts progress 0 at the top, because canvas angles start at the right
            // (3 o'clock).
            canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint);
            // Keeps drawing frames while spinning.
            postInvalidateOnAnimation();
        }
    }

    public boolean isSpinning() {
        return isSpinning;
    }

    public void startSpinning() {
        // Clearing the time makes the next frame restart the clock, instead of adding all the time
        // the wheel spent stopped.
        lastTimeAnimated = 0;
        isSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        isSpinning = false;
        // progress goes back to 0, so the next start begins from the top.
        progress = 0f;
        invalidate();
    }
}
