/*
 * Hides the support action bar, sets the subclass layout, binds ButterKnife views and then calls
 * initData followed by initViews, so subclasses fill in those three abstract hooks. One
 * LoadingDialog is created in onCreate and reused by showLoading and dismissLoading. OkGo requests
 * tagged with the activity are cancelled in onDestroy. The soft keyboard closes when a touch
 * reaches the activity without being handled by a child view.
 */
package com.seltemex.baiyaohealth.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.util.ToastUtil;
import com.seltemex.baiyaohealth.widget.LoadingDialog;
import com.lzy.okgo.OkGo;

public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A getLayoutId of 0 skips setContentView. The method is called a second time for the real
        // id, so it should return the same value on both calls.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        loadingDialog = new LoadingDialog(this);
        // Binding runs after setContentView so annotated views can resolve. initData runs before
        // initViews, so data setup cannot use anything that initViews prepares.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();


    /**
     * The shared dialog is shown only when it is not already visible, so a second call while it is
     * up keeps the earlier message.
     */
    public void showLoading(String loadingTitle) {
        if (loadingDialog != null) {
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

    /******************************activity life cycle callback****************************/

    protected int viewMode = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面关闭时，取消该页面所有的网络请求
        OkGo.getInstance().cancelTag(this);
    }




    public void showToast(String toast) {
        ToastUtil.show(toast);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift while some view has focus is handled here. The keyboard is hidden and
        // the result of hideSoftInputFromWindow is returned without calling super.
        if (getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 显示软键盘
     *
     * @param view 聚焦的EditText
     */
    public void showSoftKeyBoard(View view) {
        // Asks the input method to show the keyboard for the given view, using both the view and
        // its window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
        inputMethodManager.showSoftInputFromInputMethod(view.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideSoftKeyboard(View view) {
        // A null view is a no-op.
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
        // When the view's context is an Activity, the activity's current focus replaces the view,
        // even if the view is an EditText. If nothing has focus, no keyboard call is made.
        if (context != null && context instanceof Activity) {
            focusEditText = ((Activity) context).getCurrentFocus();
        }
        //强制隐藏键盘
        if (focusEditText != null) {
            if (focusEditText.isFocused()) {
                //清除焦点
                focusEditText.clearFocus();
            }
            // Focus is cleared first, then the keyboard is hidden through the focused view's
            // window token with HIDE_NOT_ALWAYS.
            InputMethodManager imm = (InputMethodManager) focusEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromInputMethod(focusEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


}
