// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): told when a load of more
// items starts; it ends with finishLoadMore.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
