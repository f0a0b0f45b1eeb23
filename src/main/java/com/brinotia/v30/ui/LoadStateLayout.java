/*
 * Switches a frame between its own content children and three optional state pages: loading, empty
 * and error. The setters inflate a page into the frame and remember it, and setState records the
 * wanted state; both end in showState, which hides every child and then reveals either the content
 * children or the one matching page.
 */
package com.brinotia.v30.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 加载状态布局：布局中的子View为内容，另外可设置加载中、空数据、错误三个状态页，
 * {@link #setState(int)}只显示其中之一
 */
public class LoadStateLayout extends FrameLayout {
    /**
     * These values must match the numbers on setState; any other number hides content and pages
     * alike, leaving the frame blank.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_CONTENT = 2;
    private static final int STATE_ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = STATE_CONTENT;

    public LoadStateLayout(Context context) {
        this(context, null);
    }

    public LoadStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingView(int layoutId) {
        loadingView = replaceStateView(loadingView, layoutId);
    }

    public void setEmptyView(int layoutId) {
        emptyView = replaceStateView(emptyView, layoutId);
    }

    public void setErrorView(int layoutId) {
        errorView = replaceStateView(errorView, layoutId);
    }

    /**
     * Each state gets its own inflated view, even when two states name the same layout.
     */
    private View replaceStateView(View old, int layoutId) {
        if (old != null) {
            // The old page goes first, so a second call for the same state does not leave two
            // pages in the frame.
            removeView(old);
        }
        // Inflating against this frame without attaching gives the page the frame's layout params;
        // addView then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        // A newly added page starts visible, so visibility is reapplied at once; a loading page
        // added in the content state, for example, is hidden straight away.
        showState();
        return view;
    }

    /**
     * @param state 0 加载中, 1 空数据, 2 内容, 3 错误
     */
    public void setState(int state) {
        this.state = state;
        showState();
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = child == loadingView || child == emptyView || child == errorView;
            // Content children are shown only in the content state.
            child.setVisibility(!isStateView && state == STATE_CONTENT ? VISIBLE : GONE);
        }
        View current = null;
        if (state == STATE_LOADING) {
            current = loadingView;
        } else if (state == STATE_EMPTY) {
            current = emptyView;
        } else if (state == STATE_ERROR) {
            current = errorView;
        }
        // A state whose page was never set leaves the frame empty.
        if (current != null) {
            current.setVisibility(VISIBLE);
        }
    }
}
