package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: the settings the app's default
 * initializer applies to every new layout (shortened names as the app calls them).
 */
public interface RefreshLayout {
    /** Pull-down drag follows the finger (not modelled by the stand-in). */
    void q(boolean enabled);

    /** Content scrolls along while the header shows (not modelled). */
    void p(boolean enabled);

    /** Overscroll bounce (not modelled). */
    void l(boolean enabled);

    /** Header drawn over the content (not modelled). */
    void o(boolean enabled);

    /** Footer drawn over the content (not modelled). */
    void m(boolean enabled);

    /** Refresh also allowed while a load runs (not modelled). */
    void n(boolean enabled);

    /** Header height in dp. */
    void j(float heightDp);

    /** Drag rate (not modelled). */
    void i(float rate);

    /** Largest drag, as a multiple of the header height (not modelled). */
    void h(float rate);

    /** Part of the header height a pull must pass to refresh (not modelled). */
    void g(float rate);
}
