/*
 * Shows the about page: the layout, the page title and the app version label. Tapping the protocol
 * row opens the user protocol screen. The @BindView fields are filled by
 * AboutUsActivity_ViewBinding before initData and initViews use them.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.login.activity.UserProtocolActivity;
import com.seltemex.baiyaohealth.util.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseTitleBarActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_us_layout;
    }

    @Override
    protected void initData() {
        // Only index 1 of the returned array is read and shown with a "v" prefix, so "1.2.0" is
        // displayed as "v1.2.0". The array must have at least two elements.
        String[] versionInfo = AppUtils.getVersionInfo(this);
        String versionName = versionInfo[1];
        tvVersionNum.setText("v" + versionName);
    }

    @Override
    protected void initViews() {
        setTitleText("关于我们");
    }

    /**
     * Called through the debounced click listener that AboutUsActivity_ViewBinding attaches to the
     * protocol row.
     */
    @OnClick(R.id.ll_protocol)
    public void onViewClicked() {

        UserProtocolActivity.start(this);
    }
}
