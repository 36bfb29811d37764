/*
 * A guide screen whose pager is filled by BannerPagerAdapter. The adapter calls onNextClick when
 * the user moves on. The saved token and doctorType then decide between the login screen and the
 * pharmacist home, and either route finishes this activity.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.BannerPagerAdapter;
import com.seltemex.baiyaohealth.base.BaseActivity;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.util.StatusBarUtil;

public class BootPageActivity extends BaseActivity implements BannerPagerAdapter.BannerClickListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created when the activity is constructed, so posted runnables run on the main thread's
     * looper.
     */
    private Handler handler=new Handler();

    public static void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context,BootPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        BannerPagerAdapter adapter = new BannerPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }

    /**
     * A null or empty token routes to login. A non-empty token with type "2", "3" or "4" routes to
     * the pharmacist home. Any other type posts a runnable that does nothing, and this screen
     * stays open.
     */
    private void navigateAfterBoot(final String token, final String type) {
        if (!TextUtils.isEmpty(token)) {
            // Posting defers the navigation until the current click handling has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (type){
                        case "2":
                        case "3":
                        case "4":
                            openPharmacistHome();
                            break;
                    }

                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openLogin();
                }
            });
        }

    }

    private void openLogin() {
        Intent intent = new Intent(this, MainLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void openPharmacistHome() {
        Intent intent = new Intent(this, MainPharmacistActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.boot_page_layout;
    }

    @Override
    public void onNextClick() {
        // Token and doctorType are read fresh from preferences on every click, not cached.
        navigateAfterBoot(AppContext.getInstance().getPreference("token"),AppContext.getInstance().getPreference("doctorType"));

    }
}
