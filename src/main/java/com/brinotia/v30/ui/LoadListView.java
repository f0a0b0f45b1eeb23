/*
 * A ListView that adds an initially hidden footer and reports load-more requests when scrolling
 * stops at the bottom. onScroll records the last visible position and the total count, and
 * onScrollStateChanged compares them once scrolling goes idle. isLoading blocks further requests
 * until the caller calls loadComplete or loadCompleteAll.
 */
package com.brinotia.v30.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilor.common.utils.L;
import com.brinotia.v30.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private LayoutInflater inflater;
    private View footView;
    private boolean isLoading;
    /**
     * One past the last visible position: with first 10, visible 5 and total 15, this is 15, which
     * equals the total, so the bottom has been reached.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    private ILoadingListener loadingListener;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        inflater = LayoutInflater.from(context);
        footView = inflater.inflate(R.layout.message_foot_view, null);
        // INVISIBLE rather than GONE keeps the footer's space, so the list height does not jump
        // when it appears.
        footView.setVisibility(View.INVISIBLE);
        addFooterView(footView);
        setOnScrollListener(this);
    }

    /**
     * Must be called after each load so that the next bottom-idle can trigger again.
     */
    public void loadComplete() {
        isLoading = false;
        footView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the progress bar and shows the end text; the footer itself stays visible.
     */
    public void loadCompleteAll() {
        isLoading = false;
        footView.findViewById(R.id.pb).setVisibility(View.GONE);
        TextView tv = footView.findViewById(R.id.tv);
        tv.setText("没有更多内容了");
    }

    // Starts loading more once scrolling stops with the last item visible
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount && !isLoading) {
            L.e("开始加载更多");
            isLoading = true;
            footView.setVisibility(View.VISIBLE);
            if (loadingListener != null) {
                // The count comes from the list, so it includes the footer view as well as the
                // data rows.
                loadingListener.onLoading(totalItemCount);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void setLoadingListener(ILoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public interface ILoadingListener {
        void onLoading(int totalItemCount);
    }
}
