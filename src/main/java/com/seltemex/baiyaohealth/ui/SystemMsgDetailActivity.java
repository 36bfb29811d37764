/*
 * Shows one system message whose content and time arrive as intent extras from the push message
 * list. initData copies the two strings into their text views.
 */
package com.seltemex.baiyaohealth.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;

public class SystemMsgDetailActivity extends BaseTitleBarActivity {

	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_time)
	TextView tvTime;

	@Override
	protected void initData() {

		// A missing extra gives null, and setText then shows empty text.
		String time = getIntent().getStringExtra("time");
		String content = getIntent().getStringExtra("content");

		tvContent.setText(content);
		tvTime.setText(time);
	}

	@Override
	protected void initViews() {
		setTitleText("系统消息");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.system_msg_detail_layout;
	}
}
