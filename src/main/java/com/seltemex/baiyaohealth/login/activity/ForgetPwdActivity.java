/*
 * Screen for resetting a forgotten password using a phone number, an SMS code and a new password.
 * initViews attaches a watcher that recolours the submit button and its shadow as the new password
 * is typed, and initData makes the status bar translucent and white. Clicks on close, get-code and
 * submit all arrive at onViewClicked. The get-code path checks the phone, asks for confirmation,
 * then starts a 60-second countdown and requests the SMS. The submit path validates the password
 * and posts the phone, the hashed password and the code. The countdown reports back through onTick
 * and onCountdownFinish, which lock and then unlock the get-code view.
 */
package com.seltemex.baiyaohealth.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.api.JsonCallback;
import com.seltemex.baiyaohealth.base.BaseActivity;
import com.seltemex.baiyaohealth.login.model.SmsBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.util.AppUtils;
import com.seltemex.baiyaohealth.util.DialogHelper;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.seltemex.baiyaohealth.util.StatusBarUtil;
import com.seltemex.baiyaohealth.util.countdown.CodeCountDown;
import com.seltemex.baiyaohealth.util.countdown.CountDownListener;
import com.seltemex.baiyaohealth.widget.ClearWriteEditText;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements CountDownListener so that the CodeCountDown created in sendVerifyCode can call back
 * onTick and onCountdownFinish on this activity.
 */
public class ForgetPwdActivity extends BaseActivity implements CountDownListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.iv_blur)
    ImageView ivBlur;
    @BindView(R.id.tv_86)
    TextView tv86;
    @BindView(R.id.de_login_phone)
    ClearWriteEditText mPhoneEdit;
    @BindView(R.id.fr_username_delete)
    FrameLayout frUsernameDelete;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.reg_code)
    ClearWriteEditText regCode;
    @BindView(R.id.reg_getcode)
    TextView regGetcode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.de_new_pwd)
    ClearWriteEditText deNewPwd;
    @BindView(R.id.fr_username_new_pwd)
    FrameLayout frUsernameNewPwd;
    @BindView(R.id.rl_new_pwd)
    RelativeLayout rlNewPwd;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.reg_button)
    TextView regButton;
    @BindView(R.id.ll_shadow)
    LinearLayout llShadow;

    /**
     * Launches this screen with an explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd_layout;
    }


    @Override
    public void initViews() {
        TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // A length above 5 means six or more characters: "abc123" turns the button
                        // blue, while "abc12" keeps it grey. This only changes appearance; the
                        // button stays clickable, and the actual length and character rules are
                        // checked in onViewClicked.
                        if (s.length() > 5) {
                            regButton.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.rs_select_btn_blue));
                            llShadow.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.bluey_shadow));
                        } else {
                            llShadow.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.grayy_shadow));
                            regButton.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.login_select_btn_gray));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
        // The watcher is attached only to the new-password field, so typing in the phone or code
        // fields never changes the button colour.
        deNewPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }

    @OnClick({R.id.iv_close, R.id.reg_button, R.id.reg_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.reg_button:
                //重置密码
                String pwd = deNewPwd.getText().toString().trim();
                String rege = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";
                // Length is checked first. "abc12" (5 characters) gets the length toast, and
                // "abc12!" (6 characters) passes the length check but fails the pattern. Both
                // branches return, so resetPassword runs only for 6 to 8 allowed characters after
                // trimming.
                if (pwd.length() < 6 || pwd.length() > 8) {
                    showToast("密码为6~8位字母数字");
                    return;
                } else if (!Pattern.matches(rege, pwd)) {
                    showToast("不能包含特殊字符");
                    return;
                }
                resetPassword(pwd);
                break;
            case R.id.reg_getcode:
                // Declared final so the anonymous dialog callback can capture it for
                // sendVerifyCode.
                final String phone = mPhoneEdit.getText().toString().trim();

                // 判断手机号码是否合法
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.empty_phone_number));
                } else if (phone.length() == 11) {
                    DialogHelper.getInstance().showConfirmDialog(this, "确认手机号",
                            "我们将发送验证码短信到下面的号码：\n+86 " + phone, new DialogHelper.SimpleCallback() {
                                @Override
                                public void onConfirm() {
                                    sendVerifyCode(phone);
                                }
                            });

                } else {
                    showToast(getString(R.string.Illegal_phone_number));
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword(String pwd) {
        Map<String, String> params = new HashMap<>();
        // The phone and code are read from the fields again at submit time, not taken from the
        // values used when the SMS was sent. The password goes out as the result of AppUtils.md5
        // rather than as typed.
        params.put("phoneNum", mPhoneEdit.getText().toString().trim());//登录账号
        params.put("pwd", AppUtils.md5(pwd));//密码
        params.put("verificationCode", regCode.getText().toString().trim());//验证码

        // On success the screen shows a toast and closes. No failure handling is written here, and
        // onFinish is empty.
        ApiClient.retrievePassword(params, new AuthCallback<MyResponse<EmptyModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                showToast("修改成功!");
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendVerifyCode(String phone) {

        // A new CodeCountDown is created on each send. It starts before the request and runs for
        // 60 000 ms whatever the SMS result turns out to be.
        CodeCountDown countDown = new CodeCountDown();
        countDown.setListener(this);
        countDown.setDuration(1000 * 60);
        countDown.start();

        ApiClient.sendSms(phone, "dlyc", "1", new JsonCallback<MyResponse<SmsBean>>() {

            @Override
            public void onSuccess(Response<MyResponse<SmsBean>> response) {
                MyResponse<SmsBean> result = response.body();
                // A success value of 1000 counts as sent. Any other value is handed to
                // ResponseHandler with this activity as the context.
                if (result.success == 1000) {
                    showToast("验证码发送成功");
                } else {
                    ResponseHandler.handleResponse(ForgetPwdActivity.this, result);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @Override
    public void onCountdownFinish() {
        // Restores the label, click handling and main colour that onTick overrode.
        regGetcode.setText(R.string.code);
        regGetcode.setClickable(true);
        regGetcode.setTextColor(getResources().getColor(R.color.app_main_color));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59 500 ms left shows "59s". Each tick also disables
        // clicks and greys the text, which keeps the get-code view from starting a second
        // countdown while one is running.
        regGetcode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        regGetcode.setClickable(false);
        regGetcode.setTextColor(Color.parseColor("#ACB3BF"));
    }

}
