/*
 * Shows a settings screen with three rows: one opens an about screen, one opens a feedback screen
 * and one logs the user out. Logout wipes the local session first, with the analytics profile, the
 * chat connection, the tokens, the cached address and the stored push messages and contacts. Only
 * then does it ask the server to log out. Whatever the server answers, the user lands on the login
 * screen and every other activity in the app's stack is finished.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.util.SerialCache;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

public class UserSettingActivity extends BaseTitleBarActivity {

    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_think)
    LinearLayout llThink;
    @BindView(R.id.ll_login_out)
    LinearLayout llLoginOut;

    /**
     * Starts the screen with a plain Intent that carries no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_setting_layout;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setTitleText("设置");
    }

    /**
     * One handler serves all three rows; a row must be listed both here and in the switch to react
     * to a tap.
     */
    @OnClick({R.id.ll_about, R.id.ll_think,R.id.ll_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                AboutUsActivity.start(UserSettingActivity.this);
                break;
            case R.id.ll_think:
                FeedBackActivity.start(this);
                break;
            case R.id.ll_login_out:
                logout();
                break;
        }
    }

    /**
     * Every local clearing step runs synchronously before the request is sent, so the device is
     * signed out even if the server is never reached.
     */
    private void logout() {
        showLoading("加载中...");
        // The analytics profile is set to the stored uid just before the sign-off that follows.
        MobclickAgent.onProfileSignIn(AppContext.getInstance().getPreference("user.uid"));
        MobclickAgent.onProfileSignOff();
        RongIM.getInstance().disconnect();
        // The token and push token are overwritten with empty strings rather than removed, so
        // later reads get "" instead of nothing.
        AppContext.getInstance().setPreference("token", "");
        SharedPreferencesUtil.put(UserSettingActivity.this, "push_token", "");
        // Saving null under "localAddress" replaces any cached address object.
        SerialCache.saveObject(UserSettingActivity.this, null, "localAddress");
        // Empties the whole local push-message and contact tables.
        AppContext.getInstance().getDaoSession().getPushMessageBeanDao().deleteAll();
        AppContext.getInstance().getDaoSession().getContactsBeanDao().deleteAll();

        // The local session is already cleared, so a failed request goes to the login screen
        // too, after its error is shown, unless the error handling has already closed this screen.
        ApiClient.logout(new AuthCallback<MyResponse<EmptyModel>>() {

            @Override
            public void onError(Response<MyResponse<EmptyModel>> response) {
                // The callback's own error handling runs first; that handling may close this
                // screen, which the isFinishing check then detects.
                super.onError(response);
                if (!isFinishing()) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                // The login screen is started before the loop, and the loop finishes every stacked
                // activity except login screens, this settings screen included.
                MainLoginActivity.start(UserSettingActivity.this);
                for (Activity activity : AppContext.getInstance().getActivityStack()) {
                    if (!(activity instanceof MainLoginActivity)) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and after error alike, so the loading dialog shown at the
                // start of logout is always dismissed.
                dismissLoading();
            }
        });

    }
}
