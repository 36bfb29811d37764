/*
 * Pharmacist profile page: a title-bar activity whose two rows open the doctor details screen and
 * the user settings screen. launch starts it from any Context, and ButterKnife binds the two rows
 * from the layout and routes their clicks to onViewClicked.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;

public class PharmacistCenterActivity extends BaseTitleBarActivity {

	@BindView(R.id.ll_infos)
	LinearLayout llInfos;
	@BindView(R.id.ll_setting)
	LinearLayout llSetting;

	/**
	 * Builds an explicit intent with no extras, so the screen needs no input from its caller.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PharmacistCenterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		setTitleText("我的");
	}

	@OnClick({R.id.ll_infos, R.id.ll_setting})
	public void onViewClicked(View view) {
		// Any other id does nothing. Only the two ids listed in the OnClick annotation reach this
		// switch.
		switch (view.getId()) {
			case R.id.ll_infos:
				DoctorDetailActivity.start(this);
				break;
			case R.id.ll_setting:
				UserSettingActivity.start(this);
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pharmacist_center_layout;
	}
}
