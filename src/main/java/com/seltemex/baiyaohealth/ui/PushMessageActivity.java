/*
 * Lists the doctor's push messages and opens the screen a tapped message points to. loadData
 * fetches all messages in one request without paging and shows them. Only when the local message
 * table is empty does it store each message's guid there. Tapping an item greys its dot and builds
 * an intent: system messages (type "0") open SystemMsgDetailActivity with their text and time, and
 * ysjk-scheme links to pharmacist /prescriptionsubmit open PrescriptionReviewActivity. Any other
 * message is ignored.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.adapter.PushMessAgeAdapter;
import com.seltemex.baiyaohealth.base.BaseRecyclerViewActivity;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.model.PushMessageBeanDao;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PushMessageActivity extends BaseRecyclerViewActivity<PushMessageBean> {

	private PushMessageBeanDao messageDao;

	@Override
	public void initViews() {

		super.initViews();

		// The DAO is needed in loadData's callback, so it is set here, after the base view setup.
		messageDao = AppContext.getInstance().getDaoSession().getPushMessageBeanDao();
	}

	@Override
	protected BaseQuickAdapter<PushMessageBean, BaseViewHolder> createAdapter() {
		return new PushMessAgeAdapter();
	}

	@Override
	protected void loadData() {

		// The full list arrives in one call, so load-more is switched off.
		setHasMore(false);
		ApiClient.getDoctorMessages(new AuthCallback<MyResponse<List<PushMessageBean>>>() {

			@Override
			public void onSuccess(Response<MyResponse<List<PushMessageBean>>> response) {

				MyResponse<List<PushMessageBean>> myResponse = response.body();
				if (myResponse.success == 1000) {

					List<PushMessageBean> messageList = myResponse.data;
					showData(messageList);

					// Reads every stored row; only whether the result is empty matters here.
					List<PushMessageBean> list = messageDao.queryBuilder().build().list();
					if (list == null || list.size() == 0) {//首次加载

						if (messageList.size() > 0) {

							for (PushMessageBean bean : messageList) {
								// Stores a new bean built from the guid alone, not the full
								// message.
								messageDao.insert(new PushMessageBean(bean.getGuid()));
							}
						}
					}

					// Checked after showData so the empty view appears when the shown list is
					// empty.
					if (adapter.getData().size() == 0) {
						showEmptyView("没有更多数据", R.drawable.emptytwo);
					}

				} else {
					ResponseHandler.handleResponse(PushMessageActivity.this, myResponse);
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Redraws the rows on return. The guard covers the case where the adapter has not been
		// created yet.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		super.onItemClick(adapter, view, position);

		// Marks the tapped row by changing its view directly.
		ImageView iv_red = view.findViewById(R.id.iv_red);
		iv_red.setImageResource(R.drawable.gray_circle);

		PushMessageBean bean = this.adapter.getData().get(position);
		String messageUrl = bean.getMessageUrl();
		String messageType = bean.getMessageType();
		String createTime = bean.getCreateTime();
		String messageDetails = bean.getMessageDetails();

		// A message without a URL is read as an empty one, which routes nowhere.
		Uri uri = Uri.parse(messageUrl == null ? "" : messageUrl);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();
		String guid = uri.getQueryParameter("guid");

		Intent intent = new Intent();

		// These extras go on every intent, so either target receives guid, netUrl and push_guid.
		intent.putExtra("guid", guid);
		intent.putExtra("netUrl", messageUrl);
		// Concatenating with "" turns a null guid into the text "null" rather than a null extra.
		intent.putExtra("push_guid", bean.getGuid() + "");

		// The type check comes first, so a system message never follows its URL.
		if ("0".equals(messageType)) {//系统消息

			intent.setClass(this, SystemMsgDetailActivity.class);

			intent.putExtra("content", messageDetails);
			intent.putExtra("time", createTime);

		} else if (scheme != null && scheme.startsWith("ysjk")) {

			if ("pharmacist".equals(host)) {

				// Only one path is matched; any other path leaves the intent without a component,
				// so nothing starts.
				switch (path) {

					case "/prescriptionsubmit":
						intent.setClass(this, PrescriptionReviewActivity.class);
						break;
				}
			}
		}
		//只有确定了目标页面才跳转
		if (intent.getComponent() != null) {
			startActivity(intent);
		}
	}

	@Override
	protected String getTitleText() {
		return "消息";
	}
}
