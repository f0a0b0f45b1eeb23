/*
 * Stands for MPAndroidChart's ViewPortHandler: the chart's content area and how far its x range is
 * zoomed (scale 1 shows all of it, 2.5 shows 40%) and dragged (a translation in pixels, from
 * -(scale - 1) * width, the right end in view, to 0, the left end in view).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mScaleX = 1f;
    private float mTransX = 0f;

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    /**
     * Multiplies the scale around the pixel x, which keeps its place; the scale stays at least 1.
     */
    public void zoom(float scaleX, float x) {
        float unzoomed = (x - mContentRect.left - mTransX) / mScaleX;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mTransX = x - mContentRect.left - unzoomed * mScaleX;
        translate(0f);
    }

    public void translate(float dx) {
        mTransX = Math.min(0f, Math.max(-(mScaleX - 1f) * mContentRect.width(), mTransX + dx));
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }
}
