package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: told when a refresh starts and
 * when the list reached its end.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    /** The list reached its end: load the next page. */
    void onLoadMore(RefreshLayout refreshLayout);
}
