/*
 * Pharmacist home screen: a header with profile and review counts, then a refreshable, paged list
 * of pending prescriptions. initViews sets up the list, header and listeners and registers for
 * EventBus. initData loads the profile and the first page. The page field is shared state: refresh
 * and activity results reset it to 1, and every successful page advances it. This decides whether
 * a response replaces or extends the list. The bus registration made in initViews is undone in
 * onDestroy.
 */
package com.seltemex.baiyaohealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.MainPharmacistAdapter;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseFragment;
import com.seltemex.baiyaohealth.listener.UserInfoCallback;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.ui.HistoryPharmaListActivity;
import com.seltemex.baiyaohealth.ui.PharmacistCenterActivity;
import com.seltemex.baiyaohealth.ui.PrescriptionReviewActivity;
import com.seltemex.baiyaohealth.util.ImageLoader;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home list of prescriptions requested with status "dsh". A header above it shows the pharmacist
 * profile and three count views. Implementing OnRefreshLoadMoreListener lets the refresh layout
 * call onLoadMore and onRefresh.
 */
public class PharmacistHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MainPharmacistAdapter adapter;
    private View emptyView;

    private ImageView avatarView;
    private TextView pharmaNameView;
    private TextView positionView;
    private TextView hospitalView;

    private RelativeLayout waitCheckLayout;
    private TextView waitNumView;
    private RelativeLayout notPassLayout;
    private TextView notPassNumView;
    private RelativeLayout hasCheckedLayout;
    private TextView passedNumView;

    private RelativeLayout headLayout;
    private TextView historyTextView;

    private UserInfoCallback callback;

    /**
     * Passed to the adapter, which then manages it through setNewData and addData.
     */
    List<TakerListBean> takers = new ArrayList<>();
    private int page = 1;
    /**
     * Used as both the request code and the result code expected back from the review screen.
     */
    private int requestCode = 1000;

    public static PharmacistHomeFragment newInstance() {
        PharmacistHomeFragment fragment = new PharmacistHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pharmacist_layout;
    }

    @Override
    public void initViews(View view) {
        // Registering here and unregistering in onDestroy assumes initViews runs once per
        // instance; a second registration of the same subscriber would be rejected by EventBus.
        EventBus.getDefault().register(this);
        headLayout = view.findViewById(R.id.layout_head);
        historyTextView = view.findViewById(R.id.text_history);

        // Inflated against the list's parent only for layout parameters and not attached. It is
        // added as a footer when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.pharmacist_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header must be added after the adapter exists, since initHeadView calls
        // adapter.addHeaderView.
        adapter = new MainPharmacistAdapter(takers);
        mRecyclerView.setAdapter(adapter);

        initHeadView();

        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);

        resetPage();
        adapter.setOnItemClickListener(this);

        historyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryPharmaListActivity.start(getActivity(), false);
            }
        });
    }

    @Override
    public void initData() {
        loadUserInfo();
        loadTakers(-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Wrapper state) {
        // Compared with fixed event values: one triggers a full list refresh through the refresh
        // layout, and the other reloads only the profile.
        if (state.getValue() == 2236962) {
            mSwipeRefreshLayout.autoRefresh();
        }else if(state.getValue() == 3355443){
            loadUserInfo();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void resetPage() {
        page = 1;
    }

    /**
     * position is accepted but not read. Every call requests the "dsh" list at the current page,
     * so the caller chooses between refreshing and loading more by setting page beforehand.
     */
    private void loadTakers(final int position) {
        ApiClient.getPrescriptionList("dsh", page, new AuthCallback<MyResponse<List<TakerListBean>>>() {

            @Override
            public void onSuccess(Response<MyResponse<List<TakerListBean>>> response) {
                MyResponse<List<TakerListBean>> result = response.body();
                if (result.success == 1000) {
                    List<TakerListBean> list = result.data;

                    String waitNum = result.noAuditPreNum;
                    String passedNum = result.auditPreNum;
                    String notPassNum = result.notPassPreNum;
                    // The three counts are rewritten on every successful page, not only on the
                    // first.
                    waitNumView.setText(waitNum);
                    passedNumView.setText(passedNum);
                    notPassNumView.setText(notPassNum);

                    // Checked before showTakers increments page. Example: the first request uses
                    // page 1, replaces the list and leaves page at 2. The next onLoadMore() then
                    // requests page 2 and appends.
                    showTakers(page == 1, list);

                } else {
                    ResponseHandler.handleResponse(getActivity(), result);
                }
            }

            @Override
            public void onError(Response<MyResponse<List<TakerListBean>>> response) {
                super.onError(response);
                // A failed refresh or load ends too, so its indicator stops. Codes other than 1000
                // come here as well, as the converter turns them into errors.
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void refreshTakers() {
        loadTakers(-1);
    }

    private void initHeadView() {
        // Inflated the same way as emptyView and then handed to the adapter as a header, so it
        // scrolls with the list.
        View headView = getLayoutInflater().inflate(R.layout.pharmacist_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        avatarView = headView.findViewById(R.id.iv_avatar);
        pharmaNameView = headView.findViewById(R.id.tv_pha_name);
        positionView = headView.findViewById(R.id.tv_pha_position);
        hospitalView = headView.findViewById(R.id.tv_pha_hospital);

        waitCheckLayout = headView.findViewById(R.id.ll_waitForcheck);
        waitNumView = headView.findViewById(R.id.tv1_waitnum);
        notPassLayout = headView.findViewById(R.id.ll_notpass);
        notPassNumView = headView.findViewById(R.id.tv2_notpassnum);
        hasCheckedLayout = headView.findViewById(R.id.ll_hasCheckd);
        passedNumView = headView.findViewById(R.id.tv3_passednum);


        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PharmacistCenterActivity.launch(getActivity());
            }
        });
        waitCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        notPassLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryPharmaListActivity.startWithIndex(getActivity(),false,1);
            }
        });
        hasCheckedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryPharmaListActivity.start(getActivity(), false);
            }
        });

        adapter.addHeaderView(headView);
    }


    private void addEmptyFooter() {
        // emptyView is a single instance, so it is added only when no footer is present; adding
        // the same view twice would fail because it already has a parent.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(emptyView);
        }
    }

    private void removeFooter() {
        adapter.removeAllFooterView();
    }

    /**
     * Example: a load-more that returns 0 items appends nothing and skips finishLoadMore();
     * finishLoadMoreWithNoMoreData() then ends the load and stops further paging. A refresh that
     * returns 0 items clears the list, and the empty footer appears.
     */
    private void showTakers(boolean isRefresh, List<TakerListBean> list) {
        // Incremented before anything else, so the next request asks for the following page even
        // when this one was empty.
        page++;
        int count = list == null ? 0 : list.size();

        if (isRefresh) {
            // A null list is passed through as-is; count treats it as 0 for the checks below.
            adapter.setNewData(list);
            mSwipeRefreshLayout.finishRefresh();
        } else {
            if (count > 0) {
                adapter.addData(list);
                mSwipeRefreshLayout.finishLoadMore();
            }
        }

        if (count == 0) {//加载为空
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Based on the whole adapter, so an empty load-more after earlier pages keeps the footer
        // off.
        if (adapter.getData().size() == 0) {
            addEmptyFooter();
        } else {
            removeFooter();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The review screen must finish with result code 1000 and return data. Only then is the
        // list reloaded from page 1, which replaces it.
        if (requestCode == this.requestCode && resultCode == this.requestCode) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                page = 1;
                loadTakers(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so the field is named explicitly. The chosen item's
        // guid and its position go to the review screen.
        TakerListBean item = (TakerListBean) this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.setClass(context, PrescriptionReviewActivity.class);
        // Concatenating with "" turns the guid into a string extra, whatever its type.
        intent.putExtra("guid", "" + item.getGuId());
        intent.putExtra("position", position);
        startActivityForResult(intent, requestCode);
    }

    private void loadUserInfo() {
        ApiClient.getUserInfo(new AuthCallback<MyResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                MyResponse<UserInfoBean> result = response.body();
                if (result.success == 1000) {
                    UserInfoBean data = result.data;
                    String avatar = data.getNetUrl();

                    // When the profile has no avatar URL, a fixed image is loaded: one for sex "0"
                    // and another for any other value.
                    if(TextUtils.isEmpty(avatar)) {
                        if(data.getSex().equals("0")){
                            ImageLoader.getInstance().loadRoundedImage("https://storage.example/certifications/20190114/1547455147437%E7%94%B7%E8%8D%AF%E5%B8%88.png?Expires=3124255148&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE&code=1547455148434", avatarView);
                        }else{
                            ImageLoader.getInstance().loadRoundedImage("https://storage.example/certifications/20190114/1547455229390%E5%A5%B3%E8%8D%AF%E5%B8%88.png?Expires=3124255229&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE&code=1547455229779", avatarView);
                        }
                    }else{
                        ImageLoader.getInstance().loadRoundedImage(avatar, avatarView);
                    }
                    pharmaNameView.setText(data.getUserName());
                    positionView.setText(data.getClinicalJobName());
                    // Hospital and department share one view, separated by four spaces.
                    hospitalView.setText(data.getHospitalName() + "    " + data.getDeptName());

                    if (callback != null) {
                        // The host receives the profile only after the header has been filled in,
                        // and only on success.
                        callback.onUserInfo(data);
                    }

                } else {
                    ResponseHandler.handleResponse(getActivity(), result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No reset here: page already points past the last loaded page, so this fetches the next
        // page and showTakers appends it.
        refreshTakers();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadUserInfo();
        // Resetting before the request makes the response replace the list. The profile is also
        // reloaded so the header stays current.
        resetPage();
        loadTakers(-1);
    }

    public void setCallback(UserInfoCallback callback) {
        this.callback = callback;
    }
}
