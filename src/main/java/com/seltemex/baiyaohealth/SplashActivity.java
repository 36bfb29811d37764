/*
 * Launch screen that decides where to go next. On the first run it sets IsFirstLogin to false and
 * opens the boot pages; on later runs it opens the main pharmacist screen when a stored token
 * exists and the login screen when it does not. The chosen screen is started from a Runnable
 * posted to the activity's handler, so it runs after onCreate returns, and the splash then
 * finishes itself.
 */
package com.seltemex.baiyaohealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.ui.BootPageActivity;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends Activity {
    private Context context;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        //获取登录信息和用户信息
        String token = AppContext.getInstance().getPreference("token");
        String doctorType = AppContext.getInstance().getPreference("doctorType");
        //判断是否是第一次进行登录
        boolean isFirst = (boolean) SharedPreferencesUtil.get(SplashActivity.this, "IsFirstLogin", true);
        if (isFirst) {
            SharedPreferencesUtil.put(SplashActivity.this, "IsFirstLogin", false);
            //进入到切换页面
            BootPageActivity.start(this);
            finish();
        }else {
            // doctorType is passed along, but routing depends only on whether token is empty.
            routeUser(token, doctorType);
        }

        // The status bar styling runs on both paths, including after finish() on the first-run
        // path.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void routeUser(final String token, final String doctorType) {
        if (!TextUtils.isEmpty(token)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openLoginActivity();
                }
            });
        }
    }

    // 打开登录页
    private void openLoginActivity() {
        Intent intent = new Intent(context, MainLoginActivity.class);
        startActivity(intent);
        // Finishing the splash means pressing back on the next screen does not return to it.
        finish();
    }

    // 打开主界面
    private void openMainActivity() {
        Intent intent = new Intent(context, MainPharmacistActivity.class);
        startActivity(intent);
        finish();
    }

}
