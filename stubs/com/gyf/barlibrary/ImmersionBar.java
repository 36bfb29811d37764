package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar: collects the status and navigation bar settings of a chain that
 * starts with with(..) and applies them to the activity's window when the chain ends with init().
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColorRes = -1;
    private boolean transparentStatusBar;
    private boolean statusBarDarkFont;
    private boolean fitsSystemWindows;
    private int navigationBarColorRes = -1;
    private boolean navigationBarDarkIcon;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Transparent status bar, the content drawn under it. */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        return this;
    }

    /** Status bar colour (a colour resource). */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparentStatusBar = false;
        return this;
    }

    /** Dark status bar icons and text. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** Keeps the content clear of the system bars. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Navigation bar colour (a colour resource). */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    /** Dark navigation bar icons. */
    public ImmersionBar navigationBarDarkIcon(boolean darkIcon) {
        navigationBarDarkIcon = darkIcon;
        return this;
    }

    /** Keeps input fields above the soft keyboard by resizing the content. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Ends the chain: applies the settings to the window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(0);
        } else if (statusBarColorRes != -1) {
            window.setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
        }
        if (navigationBarColorRes != -1) {
            window.setNavigationBarColor(activity.getResources().getColor(navigationBarColorRes));
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarDarkIcon && Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
