package com.garrilor.lib_panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全景图控件：把全景图按控件高度缩放后铺满，手指左右拖动可以环绕查看，
 * 图片首尾相接，可以一直朝同一方向拖动。
 */
public class GLPanorama extends View {

    private Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    /**
     * 当前视角在缩放后的全景图中的水平偏移，范围[0, 缩放后宽度)
     */
    private float mOffset = 0;
    private float mLastX;

    public GLPanorama(Context context) {
        this(context, null);
    }

    public GLPanorama(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added by code without layout params, so it fills the container it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置要显示的全景图，视角回到图片起点
     */
    public void setGLPanorama(Bitmap bitmap) {
        mBitmap = bitmap;
        mOffset = 0;
        invalidate();
    }

    /**
     * 全景图按控件高度缩放后的宽度
     */
    private float getScaledWidth() {
        return (float) mBitmap.getWidth() * getHeight() / mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                float scaledWidth = getScaledWidth();
                // Dragging right shows what lies to the left, so the offset moves against the
                // finger and wraps around the image width.
                mOffset = ((mOffset - dx) % scaledWidth + scaledWidth) % scaledWidth;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = (float) getHeight() / mBitmap.getHeight();
        float scaledWidth = getScaledWidth();
        // Draws the image from the current offset, then repeats it from its start until the view
        // is full, so the seam between the image's end and start is crossed without a gap.
        float x = -mOffset;
        while (x < getWidth()) {
            int visibleLeft = (int) Math.max(0, -x);
            int visibleRight = (int) Math.min(scaledWidth, getWidth() - x);
            mSrc.set((int) (visibleLeft / scale), 0, (int) (visibleRight / scale), mBitmap.getHeight());
            mDst.set((int) (x + visibleLeft), 0, (int) (x + visibleRight), getHeight());
            canvas.drawBitmap(mBitmap, mSrc, mDst, mPaint);
            x += scaledWidth;
        }
    }
}
