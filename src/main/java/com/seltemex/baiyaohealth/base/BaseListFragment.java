/*
 * Fragment base for a paged list, with a SmartRefreshLayout wrapping a RecyclerView that a
 * BaseLoadMoreAdapter feeds. A CommonEmptyView can take the list's place through showEmptyView.
 * Pull-down and the first automatic refresh reset pageIndex to 1 and set isRefresh. Pull-up clears
 * isRefresh, and both paths call loadPage. showData then replaces or appends rows and closes the
 * matching refresh or load-more state.
 */
package com.seltemex.baiyaohealth.base;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged list fragment. Subclasses load data in loadPage, reading pageIndex and isRefresh, and
 * pass the results to showData.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements OnRefreshLoadMoreListener,
        BaseLoadMoreAdapter.OnItemClickCallback {

    protected boolean isRefresh = true;
    protected int pageIndex = 1;
    private String tag = getClass().getSimpleName();
    protected boolean loadMoreEnabled = true;

    protected BaseLoadMoreAdapter<T> adapter;
    public SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private CommonEmptyView emptyLayout;
    private View dividerLine;

    protected abstract BaseLoadMoreAdapter<T> createAdapter();


    @Override
    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.common_empty);
        dividerLine = view.findViewById(R.id.view_line);
    }

    @Override
    public void initData() {
        adapter = createAdapter();
        // The adapter footer is set to STATE_GONE and its last row is rebound, so it starts
        // hidden.
        adapter.setLoadState(BaseLoadMoreAdapter.STATE_GONE, true);
        // The layout manager is set before the adapter because the adapter reads it in
        // onAttachedToRecyclerView to give grid extra and footer rows the full span.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickCallback(this);
        // The posted refresh runs after the current main-thread work ends. By then the listener
        // below is registered, so autoRefresh reaches onRefresh and loads page 1.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        // Closes a refresh that is still running when the fragment stops.
        refreshLayout.finishRefresh();
    }

    protected void loadPage() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Requests the next page through loadPage with isRefresh false, and the subclass
        // picks the page from pageIndex. Without more data, no load starts.
        if (hasMore()){
            isRefresh = false;
            loadPage();
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onVisible();
    }

    /**
     * Resets to the first page and refresh mode before loading. onRefresh routes here too, so both
     * take the same path.
     */
    @Override
    public void onVisible(){
        super.onVisible();
        pageIndex = 1;
        isRefresh = true;
        loadPage();
    }

    protected void loadMore() {
        finishRefreshing();
    }

    /**
     * Ends the refresh, clears the no-more-data flag and switches to append mode, so the next
     * showData adds rows instead of replacing them.
     */
    protected void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        isRefresh = false;
    }

    protected void showData(List<T> dataList){
        // Shows the list again if an earlier load had put up the empty view.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Refresh mode clears old rows first. For example, with 20 rows shown, a refresh returning
        // 10 leaves 10 rows, while a load-more returning 10 gives 30.
        if (isRefresh){
            adapter.clearData();
            adapter.appendData(dataList);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else
        {
            adapter.appendData(dataList);
            refreshLayout.finishLoadMore();
        }
        // A null or empty page tells the refresh layout there is no more data. That stops further
        // pull-up loads until a refresh calls setNoMoreData(false).
        if (dataList == null || dataList.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //create a layout manager
    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Swaps the list for the empty view, which shows the given message and icon type.
     */
    public void showEmptyView(String message ,int iconType){
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(message, iconType);
    }


    private boolean hasMoreData = true;

    /**
     * onLoadMore checks this before calling loadPage. The flag starts as true.
     */
    public boolean hasMore(){
        return hasMoreData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }


    @Override
    public void onItemClick(int position, long adapterId) {

    }

}
