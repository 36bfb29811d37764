package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Stand-in for SmartRefreshLayout's refresh listener under its shortened name.
 */
public interface d {
    /** A refresh started. */
    void b(j refreshLayout);
}
