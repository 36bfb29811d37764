/*
 * Shows one prescription and lets a reviewer approve or reject it. initViews builds the popup and
 * the adapter. initData then reads the guid extra and fetches the prescription, fills the adapter,
 * and shows the decision bar only while the prescription is unreviewed. Approval goes through a
 * confirmation dialog and rejection through ReviewDecisionPopup, whose onDisagree callback
 * supplies a reason. Both paths end in submitReview, which on success sets a result, posts an
 * EventBus event and closes the screen. The fetch callback uses adapter, so initViews must have
 * run before the response arrives.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.adapter.PrescriptionReviewAdapter;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.MedicineBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.TakerDetailBean;
import com.seltemex.baiyaohealth.util.DialogHelper;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.seltemex.baiyaohealth.widget.ReviewDecisionPopup;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrescriptionReviewActivity extends BaseTitleBarActivity implements ReviewDecisionPopup.ReviewDecisionListener {

	@BindView(R.id.recyclerView)
	RecyclerView mListView;
	@BindView(R.id.tv_disagree)
	TextView tvDisagree;
	@BindView(R.id.tv_agree)
	TextView tvAgree;
	@BindView(R.id.ll_isagree)
	LinearLayout llIsagree;

	private ReviewDecisionPopup popup;
	private PrescriptionReviewAdapter adapter;
	/**
	 * Prescription id taken from the launch intent. It is used both to fetch the details and to
	 * submit the review.
	 */
	private String guid;

	/**
	 * Handed back to the caller through setResult after a successful review.
	 */
	private int resultCode = 1000;

	public static void launch(Context context, String guid) {

		Intent i = new Intent();
		i.setClass(context, PrescriptionReviewActivity.class);
		i.putExtra("guid", guid);
		context.startActivity(i);
	}

	@Override
	protected void initData() {

		guid = getIntent().getStringExtra("guid");
		ApiClient.getPrescriptionDetail(guid, new AuthCallback<MyResponse<TakerDetailBean>>() {
			@Override
			public void onSuccess(Response<MyResponse<TakerDetailBean>> response) {

				MyResponse<TakerDetailBean> myResponse = response.body();
				// Any other success value is ignored here, which leaves the list empty and the
				// decision bar unchanged.
				if (myResponse.success == 1000) {

					TakerDetailBean bean = myResponse.data;
					// prescriptionMedicine arrives as a JSON string in the bean and is parsed here
					// into a list. If parsing yields null, setMedicines is skipped.
					List<MedicineBean> medicines = JsonUtil.fromJson(bean.getPrescriptionMedicine(), new TypeToken<List<MedicineBean>>() {
					}.getType());

					if (medicines != null) {

						adapter.setMedicines(medicines);
					}

					// The patient details are set and the list redrawn even when no medicines were
					// parsed.
					adapter.setTakerDetail(bean);
					adapter.notifyDataSetChanged();

					//2是未复核
					if ("2".equals(bean.getIsValid())) {
						llIsagree.setVisibility(View.VISIBLE);
					} else {
						llIsagree.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	protected void initViews() {

		setTitleText("处方详情");
		popup = new ReviewDecisionPopup(this);
		popup.setReviewDecisionListener(this);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PrescriptionReviewAdapter(this);
		mListView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.prescribe_review_layout;
	}

	@OnClick({R.id.tv_disagree, R.id.tv_agree})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_disagree:
				// Rejection first collects a reason in the popup, which then calls back
				// onDisagree.
				popup.show();
				break;
			case R.id.tv_agree:
				showConfirmDialog();
				break;
		}
	}

	private void showConfirmDialog() {

		DialogHelper.getInstance().showGiveUpDialog(this, "确认审核通过？", "审核通过后医师/患者可见该处方", new DialogHelper.TwoChoiceCallback() {
			@Override
			public void onSecondChoice() {

				// The approval path sends isValid "1" with an empty reason.
				submitReview("1", "");
			}

			// Choosing the first option only closes the dialog; nothing is submitted.
			@Override
			public void onFirstChoice() {

			}
		});
	}

	/**
	 * Sends the decision for guid. isValid is "1" when it comes from the confirm dialog and "0"
	 * when it comes from onDisagree.
	 */
	private void submitReview(String isValid, String disaproveReason) {

		ApiClient.auditPrescription(guid, isValid, disaproveReason, new AuthCallback<MyResponse<TakerDetailBean>>() {
			@Override
			public void onSuccess(Response<MyResponse<TakerDetailBean>> response) {

				MyResponse<TakerDetailBean> myResponse = response.body();
				if (myResponse.success == 1000) {

					// The result is set before finish so that a caller waiting for a result
					// receives it.
					setResult(resultCode, getIntent());
					showToast("审核完成!");
					//发送审核完成事件
					EventBus.getDefault().post(new Wrapper(2236962));
					// The screen closes only on success. A failed audit stays on screen after
					// ResponseHandler has reported it.
					finish();
				} else {
					ResponseHandler.handleResponse(PrescriptionReviewActivity.this, myResponse);
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	public void onDisagree(String reason) {

		// Rejection sends "0" together with the reason typed in the popup.
		submitReview("0", reason);
	}
}
