package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: the layout as its listeners receive
 * it, and the settings the app's default initializer applies to every new layout. The six
 * boolean settings keep the shortened names the app calls: the stand-in does not model them, so
 * no build or run here shows which settings they are.
 */
public interface RefreshLayout {
    /** Ends the running load and marks that no more data follows. */
    void finishLoadMoreWithNoMoreData();

    /** Boolean settings that the stand-in does not model (see the class comment). */
    void q(boolean enabled);

    void p(boolean enabled);

    void l(boolean enabled);

    void o(boolean enabled);

    void m(boolean enabled);

    void n(boolean enabled);

    /** Header height in dp. */
    void setHeaderHeight(float heightDp);

    /** Drag rate (not modelled). */
    void setDragRate(float rate);

    /** Largest drag, as a multiple of the header height (not modelled). */
    void setHeaderMaxDragRate(float rate);

    /** Part of the header height a pull must pass to refresh (not modelled). */
    void setHeaderTriggerRate(float rate);
}
