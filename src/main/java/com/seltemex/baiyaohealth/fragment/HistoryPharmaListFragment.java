/*
 * Paged list of prescriptions for the "type" argument, shown through HistoryPharmaListAdapter. The
 * base list fragment calls loadPage for each page. Each successful response with code 1000 is
 * handed to showData, and an empty-state view is shown when nothing has been loaded.
 */
package com.seltemex.baiyaohealth.fragment;

import android.os.Bundle;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.adapter.HistoryPharmaListAdapter;
import com.seltemex.baiyaohealth.base.BaseListFragment;
import com.seltemex.baiyaohealth.base.BaseLoadMoreAdapter;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HistoryPharmaListFragment extends BaseListFragment<TakerListBean> {

    public static HistoryPharmaListFragment newInstance(String type) {
        HistoryPharmaListFragment fragment = new HistoryPharmaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseLoadMoreAdapter<TakerListBean> createAdapter() {
        // The 2 sets the adapter's mode; the same value is passed for every type.
        return new HistoryPharmaListAdapter(getActivity(),2);
    }

    @Override
    protected void loadPage() {
        // A missing "type" argument is sent as an empty string. pageIndex is post-incremented:
        // with pageIndex at 1, page 1 is requested and the field becomes 2 before the response
        // arrives.
        ApiClient.getPrescriptionList(getArguments().getString("type", ""), pageIndex++, new AuthCallback<MyResponse<List<TakerListBean>>>() {
            @Override
            public void onSuccess(Response<MyResponse<List<TakerListBean>>> response) {
                MyResponse<List<TakerListBean>> result = response.body();
                if (result.success == 1000) {
                    List<TakerListBean> list = result.data;
                    showData(list);
                    // Checked after showData, so the empty view appears only when the adapter
                    // holds no items at all, not merely when this page came back empty.
                    if (adapter.getData().size() == 0) {
                        showEmptyView("您还没有待审核的处方～", R.drawable.no_chufang);
                    }
                }
            }

            @Override
            public void onFinish() {
                // loadMore() is reached whenever the request finishes, so the base list is told
                // the load has ended.
                loadMore();
            }
        });
    }
}
