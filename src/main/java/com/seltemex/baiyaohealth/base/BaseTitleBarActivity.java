/*
 * Puts each screen inside a shared frame from layout_base. The frame holds a head bar with a
 * title, a back button and right-side text and image, plus a divider, an empty view, and a
 * ViewFlipper into which the subclass layout is inflated. onCreate wires these views, applies
 * white status and navigation bars through ImmersionBar when hasTitleBar is true, binds
 * ButterKnife, and then calls initViews followed by initData. It also reports resume and pause to
 * Umeng analytics and offers loading dialog, toast and keyboard helpers.
 */
package com.seltemex.baiyaohealth.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.util.ToastUtil;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.seltemex.baiyaohealth.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseTitleBarActivity extends AppCompatActivity {

    protected RelativeLayout headLayout;
    protected TextView titleView;
    protected ImageView leftImageView;
    protected TextView rightTextView;
    private ViewFlipper contentFlipper;
    private LoadingDialog loadingDialog;
    protected CommonEmptyView emptyView;
    private ImageView rightImageView;

    protected Context context;

    private View fakeStatusBar;
    private View dividerLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, since Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_base);
        context = this;
        loadingDialog = new LoadingDialog(this);
        contentFlipper = findViewById(R.id.layout_container);
        headLayout  = findViewById(R.id.layout_head);
        rightTextView = findViewById(R.id.text_right);
        leftImageView = findViewById(R.id.btn_left);
        dividerLine = findViewById(R.id.view_line);
        rightImageView = findViewById(R.id.iv_right);
        titleView = findViewById(R.id.tv_title);
        fakeStatusBar = super.findViewById(R.id.fake_status_bar);
        emptyView = findViewById(R.id.common_empty);
        // Passing the flipper as root attaches the subclass layout to it, so findViewById on the
        // activity finds subclass views.
        LayoutInflater.from(this).inflate(getLayoutId(), contentFlipper);

        if (hasTitleBar()) {
            initStatusBar();
        }

        // Binding after the inflation above lets ButterKnife find subclass views. Here initViews
        // runs before initData, the reverse of BaseActivity.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void initStatusBar() {
        com.gyf.barlibrary.ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Returning false skips only initStatusBar, and the head layout stays in place.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setHeadVisibility(int visibility){
        headLayout.setVisibility(visibility);
    }

    public void setLeftButtonVisibility(int visibility){
        leftImageView.setVisibility(visibility);
    }

    /**
     * Routes the platform setTitle(int) into the custom title view instead of the window title.
     */
    @Override
    public void setTitle(int resId) {
        setTitleText(getString(resId), false);
    }

    public void setTitleText(String titleText){
        setTitleText(titleText,false);
    }

    /**
     * showGlobal is accepted but changes nothing; only the text is set.
     */
    public void setTitleText(String titleText, boolean showGlobal) {
        titleView.setText(titleText);
    }

    /**
     * Handler for the head's left button, which closes the activity.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    public void onHeadRightIvClick(View view) {}

    public void onRightTextViewClick(View view) {}

    public void hideRightImage() {
        rightImageView.setVisibility(View.GONE);
    }

    /**
     * Also makes the image visible, undoing hideRightImage.
     */
    public void setRightImage(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the MobclickAgent.onResume call for each activity.
        MobclickAgent.onPause(this);
    }

    /**
     * Only fills the empty view and leaves hiding other content to subclasses, as
     * BaseRecyclerViewActivity does.
     */
    public void showEmptyView(String emptyTip,int iconType){
        emptyView.showEmpty(emptyTip, iconType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public void showSoftKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
        inputMethodManager.showSoftInputFromInputMethod(view.getWindowToken(), 0);
    }

    /**
     * When the view's context is an Activity, its current focus is used instead of the view.
     * Nothing happens for a null view or when no view has focus.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        //聚焦的EditText
        View focusEditText = null;
        //如果view是EditText则直接聚焦
        if (view instanceof EditText) {
            focusEditText = view;
        }

        //隐藏键盘
        Context context = view.getContext();
        if (context != null && context instanceof Activity) {
            focusEditText = ((Activity) context).getCurrentFocus();
        }
        //强制隐藏键盘
        if (focusEditText != null) {
            if (focusEditText.isFocused()) {
                //清除焦点
                focusEditText.clearFocus();
            }
            InputMethodManager imm = (InputMethodManager) focusEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromInputMethod(focusEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lift while a view has focus hides the keyboard and returns that call's result,
        // bypassing super.
        if (getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    public void showToast(String toast) {
        ToastUtil.show(toast);
    }

    public void showLoading(String loadingTitle) {
        if (loadingDialog != null) {
            // Skipped while the dialog is already showing, so the message stays as it was first
            // set.
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(loadingTitle);
                loadingDialog.show();
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setDividerVisible(boolean visibility) {
        // true shows the divider under the head, and false removes it from the layout with GONE.
        dividerLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
