package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for SmartRefreshLayout's refresh layout under its shortened name, as the listeners
 * receive it.
 */
public interface j {
    /** Ends the running load and marks that no more data follows. */
    void k();
}
