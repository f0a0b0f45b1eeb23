// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the states of a pull,
// told to the header and footer so they can show them.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
