/*
 * Shows the feedback screen: start opens it from a Context, getLayoutId names feedback_layout, and
 * initViews sets the title. Nothing is loaded or sent.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("意见反馈");
    }

    /**
     * Left empty because the screen has no data to load.
     */
    @Override
    protected void initData() {

    }
}
