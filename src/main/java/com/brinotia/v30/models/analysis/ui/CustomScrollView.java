package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports the direction of scrolling. onDown fires when the content starts moving
 * further down the page (scroll position growing), onUp when it starts moving back towards the
 * top. Each callback fires once per change of direction, not on every scroll step.
 */
public class CustomScrollView extends ScrollView {
    private static final int NONE = 0;
    private static final int UP = 1;
    private static final int DOWN = 2;

    private OnScrollViewListener onScrollViewListener;
    private int direction = NONE;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewListener == null) {
            return;
        }
        if (t > oldt && direction != DOWN) {
            direction = DOWN;
            onScrollViewListener.onDown();
        } else if (t < oldt && direction != UP) {
            direction = UP;
            onScrollViewListener.onUp();
        }
    }

    public interface OnScrollViewListener {
        /**
         * 向上滚动(回到顶部方向)
         */
        void onUp();

        /**
         * 向下滚动(浏览更多内容)
         */
        void onDown();
    }
}
