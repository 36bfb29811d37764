/*
 * Screen that hosts one chat conversation. It takes its title from the launch URI's 'title' query
 * parameter, styles the status and navigation bars white with dark icons, and asks for
 * external-storage write permission when that permission is not already granted.
 */
package com.seltemex.baiyaohealth.rongcloud;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ConversationActivity extends BaseTitleBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_layout;
    }

    @Override
    protected void initViews() {
        // The launch Intent must carry a data URI, and a URI without a 'title' parameter gives a
        // null title.
        String title = getIntent().getData().getQueryParameter("title");

        setTitleText(title);

        setDividerVisible(true);
    }

    @Override
    protected void initData() {
        // 状态栏与导航栏样式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();

        int permission = ActivityCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        // Request code 1 tags this request in the permission-result callback.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
            }, 1);
        }
    }
}
