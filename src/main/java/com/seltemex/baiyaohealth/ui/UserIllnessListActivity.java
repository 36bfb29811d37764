/*
 * Shows a patient's header and medical-record list and reloads them on pull-to-refresh. launch
 * passes the patient id and name. initViews titles the screen with the name and hands an empty
 * list to the adapter, then initData triggers an automatic refresh whose onRefresh calls
 * loadCaseHistory. The response fills the header and then either refills the shared
 * caseHistoryList and redraws, or switches to the empty view. onFinish ends the refresh spinner.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.adapter.MyIllnessListAdapter;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.CaseHistoryBean;
import com.seltemex.baiyaohealth.model.MyCaseHisBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserIllnessListActivity extends BaseTitleBarActivity implements OnRefreshListener {
	@BindView(R.id.emptyView)
	CommonEmptyView emptyView;
	@BindView(R.id.illnesscase_name)
	TextView topName;
	@BindView(R.id.illnesscase_info)
	TextView topInfo;
	@BindView(R.id.rvUserIllness)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.haveDataLayout)
	LinearLayout haveDataLayout;

	/**
	 * Owned by the activity and shared by reference with the adapter. It is therefore changed in
	 * place and followed by notifyDataSetChanged rather than replaced.
	 */
	private List<CaseHistoryBean> caseHistoryList;
	private MyIllnessListAdapter adapter;

	@Override
	protected void initData() {
		refreshLayout.autoRefresh();
	}

	@Override
	protected void initViews() {
		// A missing extra shows up as "null" in the title.
		setTitleText(getIntent().getStringExtra("username") + "的病历");

		refreshLayout.setEnableRefresh(true);
		// Only pull-down refresh is used, because the whole list arrives in one response.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(this);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		caseHistoryList = new ArrayList<>();
		adapter = new MyIllnessListAdapter(caseHistoryList, this);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * The extra keys must match the ones read in initViews and loadCaseHistory.
	 */
	public static void launch(Activity activity, String id, String userName) {
		Intent intent = new Intent();
		intent.setClass(activity, UserIllnessListActivity.class);
		intent.putExtra("userid", id);
		intent.putExtra("username", userName);
		activity.startActivity(intent);
	}

	//=====================
	// 获取个人病历历史
	//=====================
	protected void loadCaseHistory() {
		// The id is read from the intent on each refresh rather than cached.
		ApiClient.getMedicalRecordList(getIntent().getStringExtra("userid"),
				new AuthCallback<MyResponse<MyCaseHisBean>>() {
					@Override
					public void onSuccess(Response<MyResponse<MyCaseHisBean>> response) {
						MyResponse<MyCaseHisBean> result = response.body();
						showPatientHeader(result.data);
						showCaseList(result.data.getMyMedicalRecordList());
					}
					@Override
					public void onFinish() {
						// Stops the refresh indicator once the request finishes.
						refreshLayout.finishRefresh();
					}
				});
	}
	//==================
	// 设置病历头部信息
	//==================
	private void showPatientHeader(MyCaseHisBean my) {
		topName.setText("就诊人:" + my.getUserName());
		// Sex "0" selects one label and any other non-null value the other. A null sex leaves the
		// info line unchanged.
		if (my != null && my.getSex() != null) {
			if (my.getSex().equals("0")) {
				topInfo.setText("男    " + my.getAge() + "岁    手机:" + my.getPhoneNum());
			} else {
				topInfo.setText("女    " + my.getAge() + "岁    手机:" + my.getPhoneNum());
			}
		}
	}
	//=================
	//展示病历信息
	//=================

	private void showCaseList(List<CaseHistoryBean> iList) {
		// Null and empty lists both lead to the empty state.
		if (iList != null && iList.size() > 0) {
			fillCaseList(iList);
		} else {
			showEmptyState();
		}
	}
	//=================
	//展示病历信息
	//=================
	private void fillCaseList(List<CaseHistoryBean> iList) {
		emptyView.setVisibility(View.GONE);
		haveDataLayout.setVisibility(View.VISIBLE);

		// Clearing and then calling addAll keeps the adapter's list instance while replacing its
		// contents.
		caseHistoryList.clear();
		caseHistoryList.addAll(iList);
		adapter.notifyDataSetChanged();
	}
	//===================
	// 显示空页面状态
	//===================
	private void showEmptyState() {
		// The two layouts are toggled in opposite directions so that only one of the data view or
		// the empty view shows.
		emptyView.setVisibility(View.VISIBLE);
		haveDataLayout.setVisibility(View.GONE);
		emptyView.showEmpty("暂无病历", R.drawable.emptyone);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_illnesslist;
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Both the automatic refresh started in initData and a user's pull arrive here.
		loadCaseHistory();
	}
}
