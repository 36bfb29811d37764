/*
 * Profile tab with two rows bound by ButterKnife. Tapping the info row opens DoctorDetailActivity
 * and tapping the settings row opens UserSettingActivity, both started with the inherited context.
 * The layout reaches BaseFragment through getLayoutId, and initViews and initData do nothing here.
 */
package com.seltemex.baiyaohealth.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseFragment;
import com.seltemex.baiyaohealth.ui.DoctorDetailActivity;
import com.seltemex.baiyaohealth.ui.UserSettingActivity;

/**
 * “我的”页面，与 PharmacistCenterActivity 相同：我的资料和设置两个入口。
 */
public class PharmacistCenterFragment extends BaseFragment {

    @BindView(R.id.ll_infos)
    LinearLayout llInfos;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    public static PharmacistCenterFragment newInstance(String type) {
        PharmacistCenterFragment fragment = new PharmacistCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pharmacist_center_layout;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_infos, R.id.ll_setting})
    public void onViewClicked(View view) {
        // Both rows share this handler and the view id picks the screen to open; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_infos:
                DoctorDetailActivity.start(context);
                break;
            case R.id.ll_setting:
                UserSettingActivity.start(context);
                break;
        }
    }
}
