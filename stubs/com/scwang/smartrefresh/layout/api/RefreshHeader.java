package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while a
 * refresh runs.
 */
public interface RefreshHeader {
    View getView();

    /** A refresh started: show its progress. */
    void onStart();

    /** The refresh ended. */
    void onFinish();
}
