/*
 * Title-bar activity base for a pulled list, built on BaseQuickAdapter inside a
 * SmartRefreshLayout. initData creates the adapter and posts an automatic refresh. Pull-down sets
 * isRefresh and pull-up clears it; both call the subclass's loadData, which hands its results to
 * showData to replace or append rows. Through setHasMore the subclass decides whether a pull-up
 * loads anything.
 */
package com.seltemex.baiyaohealth.base;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRecyclerViewActivity<T> extends BaseTitleBarActivity implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    protected boolean isRefresh = false;
    //recycler
    protected BaseQuickAdapter<T,BaseViewHolder> adapter;
    //refresh layout
    private SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected abstract BaseQuickAdapter<T,BaseViewHolder> createAdapter();

    private CommonEmptyView emptyLayout;
    private TextView bottomItemView;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_base_recycler_view_activity;
    };

    @Override
    public void initViews() {
        // BaseTitleBarActivity calls initViews before initData, so these views are ready when
        // initData wires the adapter.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.common_empty);
        bottomItemView = findViewById(R.id.bottom_item);
    }

    @Override
    public void initData() {
        setTitleText(getTitleText());
        //set recyclerView layout manager and adapter
        adapter = createAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        //auto refresh for data
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Runs after initData returns, when the refresh listener is already registered, so
                // the refresh reaches onRefresh.
                autoRefresh();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStop(){
        super.onStop();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Without more data the layout is told to stop at once, and loadData is not called.
        if (hasMore()){
            isRefresh = false;
            loadData();
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        loadData();
    }

    protected void showData(List<T> data){
        // A null list counts as an empty page.
        int size = data == null? 0: data.size();
        // Refresh replaces all rows, even with an empty or null list, and clears the no-more-data
        // flag only while hasMore is true. Load-more appends only non-empty pages. For example,
        // with 10 rows shown, a load-more returning 0 items leaves 10 rows and marks the end.
        if (isRefresh){
            adapter.setNewData(data);
            //end
            refreshLayout.finishRefresh();
            if (hasMore())
            {
                refreshLayout.setNoMoreData(false);
            }
        } else if (size > 0){
            adapter.addData(data);
            refreshLayout.finishLoadMore();
        }
        if (size == 0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract void loadData();

    protected abstract String getTitleText();

    @Override
    public void showEmptyView(String message ,int iconType){
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(message, iconType);
    }

    private boolean hasMoreData = true;

    public boolean hasMore(){
        return hasMoreData;
    }

    /**
     * Set to false to make the next pull-up end without calling loadData.
     */
    public void setHasMore(boolean hasMore){
        this.hasMoreData = hasMore;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Empty hook for subclasses.
     */
    public void onButtomItemClick(View view) {

    }
}
