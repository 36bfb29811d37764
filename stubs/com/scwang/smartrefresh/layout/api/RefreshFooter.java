package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while the
 * next page loads.
 */
public interface RefreshFooter {
    View getView();

    /** A load started: show its progress. */
    void onStart();

    /** The load ended. */
    void onFinish();
}
