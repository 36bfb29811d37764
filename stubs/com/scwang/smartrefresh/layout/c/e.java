package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Stand-in for SmartRefreshLayout's refresh-and-load-more listener under its shortened name.
 */
public interface e extends d {
    /** The list reached its end: load the next page. */
    void a(j refreshLayout);
}
