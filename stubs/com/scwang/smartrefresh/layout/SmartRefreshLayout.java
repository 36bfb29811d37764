package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout (pull to refresh, load more at the end of a list), with the
 * members the app calls. It wraps its one content child with the default header above and the
 * default footer below. A pull down with the list inside the content at its top, or
 * autoRefresh(), starts a refresh; a pull up with the list at its end (or, after
 * setEnableAutoLoadMore(true), scrolling a RecyclerView to its end) starts a load when load more
 * is enabled and more data may follow.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshInitializer defaultInitializer;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private int state = STATE_IDLE;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loadMoreOnScroll = false;
    private boolean noMoreData = false;
    private float headerHeightDp = 60f;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnRefreshLoadMoreListener onLoadMoreListener;

    private float downY;
    private boolean pullHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (defaultInitializer != null) {
            defaultInitializer.initialize(context, this);
        }
        if (defaultHeaderCreator != null) {
            header = defaultHeaderCreator.createRefreshHeader(context, this);
        }
        if (defaultFooterCreator != null) {
            footer = defaultFooterCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        defaultInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            View list = findList(content, false);
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (loadMoreOnScroll && dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        if (header != null) {
            int height = (int) (headerHeightDp * getResources().getDisplayMetrics().density);
            header.getView().setVisibility(GONE);
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content != null) {
            View target = findList(content, true);
            if (target == null) {
                target = content;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                pullHandled = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pullHandled) {
                float dy = ev.getY() - downY;
                float pull = headerHeightDp * getResources().getDisplayMetrics().density / 2;
                if (dy > pull && !target.canScrollVertically(-1)) {
                    pullHandled = true;
                    autoRefresh();
                } else if (dy < -pull && !target.canScrollVertically(1)) {
                    pullHandled = true;
                    startLoadMore();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Takes the listener for both refresh and load more. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.onRefreshListener = listener;
        this.onLoadMoreListener = listener;
    }

    /** Enables or disables load more. */
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Enables or disables refresh. */
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Loads more as soon as a RecyclerView content is scrolled to its end. */
    public void setEnableAutoLoadMore(boolean enabled) {
        loadMoreOnScroll = enabled;
    }

    /** Starts a refresh, unless one or a load is already running or refresh is disabled. */
    public void autoRefresh() {
        if (state != STATE_IDLE || !refreshEnabled) {
            return;
        }
        state = STATE_REFRESHING;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStart();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** Ends the refresh; the list starts over, so the no-more-data mark is cleared in any case. */
    public void finishRefresh() {
        noMoreData = false;
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_IDLE;
        if (header != null) {
            header.onFinish();
            header.getView().setVisibility(GONE);
        }
    }

    /** Ends the load. */
    public void finishLoadMore() {
        if (state != STATE_LOADING) {
            return;
        }
        state = STATE_IDLE;
        if (footer != null) {
            footer.onFinish();
            footer.getView().setVisibility(GONE);
        }
    }

    /**
     * Ends the load and marks that no more data follows: no load starts until setNoMoreData(false)
     * or a refresh ends.
     */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    /** Sets or resets the no-more-data mark. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** The list inside the content (the content itself or a descendant), or null. */
    private static View findList(View view, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View list = findList(group.getChildAt(i), shownOnly);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private void startLoadMore() {
        if (state != STATE_IDLE || !loadMoreEnabled || noMoreData || onLoadMoreListener == null) {
            return;
        }
        state = STATE_LOADING;
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onStart();
        }
        onLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void q(boolean enabled) {
    }

    @Override
    public void p(boolean enabled) {
    }

    @Override
    public void l(boolean enabled) {
    }

    @Override
    public void o(boolean enabled) {
    }

    @Override
    public void m(boolean enabled) {
    }

    @Override
    public void n(boolean enabled) {
    }

    @Override
    public void setHeaderHeight(float heightDp) {
        headerHeightDp = heightDp;
    }

    @Override
    public void setDragRate(float rate) {
    }

    @Override
    public void setHeaderMaxDragRate(float rate) {
    }

    @Override
    public void setHeaderTriggerRate(float rate) {
    }
}
