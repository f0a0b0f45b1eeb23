/*
 * Stand-in for MPAndroidChart: the chart's content area and its zoom/drag state.
 * Scale 1 and translation 0 show the whole axis range; a scale of 2.5 on X shows 40% of it and
 * a negative translation scrolls to the right part.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    private float mScaleX = 1f;
    private float mScaleY = 1f;
    /** Pixel translation of the zoomed content, always between -(scale - 1) * size and 0. */
    private float mTransX = 0f;
    private float mTransY = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limitTransAndScale();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    /**
     * Multiplies the scale around the pixel point (x, y), which keeps its place on screen. Scales
     * never drop below 1.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float worldX = (x - mContentRect.left - mTransX) / mScaleX;
        float worldY = (y - mContentRect.top - mTransY) / mScaleY;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
        mTransX = x - mContentRect.left - worldX * mScaleX;
        mTransY = y - mContentRect.top - worldY * mScaleY;
        limitTransAndScale();
    }

    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTransAndScale();
    }

    /**
     * Sets the translation as it was before a resize, keeping the same share of the content
     * scrolled off to the left/top.
     */
    public void setTransFraction(float fractionX, float fractionY) {
        mTransX = fractionX * mContentRect.width();
        mTransY = fractionY * mContentRect.height();
        limitTransAndScale();
    }

    public void resetZoom() {
        mScaleX = 1f;
        mScaleY = 1f;
        mTransX = 0f;
        mTransY = 0f;
    }

    private void limitTransAndScale() {
        float minTransX = -(mScaleX - 1f) * mContentRect.width();
        float minTransY = -(mScaleY - 1f) * mContentRect.height();
        mTransX = Math.min(0f, Math.max(minTransX, mTransX));
        mTransY = Math.min(0f, Math.max(minTransY, mTransY));
    }
}
