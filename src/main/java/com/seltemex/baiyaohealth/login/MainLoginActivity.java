/*
 * Login screen with two modes, SMS code or account and password, sharing one submit button.
 * switchLoginMode shows one form or the other, while the isCodeLogin flag decides which API
 * submitLogin calls. Both APIs report to one callback, which stores the token, doctorType and uid
 * preferences, starts push and opens the main screen. Getting a code requires an 11 character
 * phone number and a confirm dialog. sendSmsCode then starts a 60 second countdown whose onTick
 * and onCountdownFinish lock and unlock the get-code button.
 */
package com.seltemex.baiyaohealth.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.api.JsonCallback;
import com.seltemex.baiyaohealth.base.BaseActivity;
import com.seltemex.baiyaohealth.login.activity.ForgetPwdActivity;
import com.seltemex.baiyaohealth.login.activity.UserProtocolActivity;
import com.seltemex.baiyaohealth.login.model.SmsBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;
import com.seltemex.baiyaohealth.util.DialogHelper;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.seltemex.baiyaohealth.util.countdown.CodeCountDown;
import com.seltemex.baiyaohealth.util.countdown.CountDownListener;
import com.seltemex.baiyaohealth.widget.ClearWriteEditText;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * description: 登录界面-手机或者账号登录
 */

public class MainLoginActivity extends BaseActivity implements CountDownListener {

    /**
     * These fields are filled in by MainLoginActivity_ViewBinding from the layout ids, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.tv_switch_code)
    TextView tvSwitchCode;
    @BindView(R.id.tv_switch_pwd)
    TextView tvSwitchPwd;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.de_login_account)
    ClearWriteEditText deLoginAccount;
    @BindView(R.id.fr_username_account)
    FrameLayout frUsernameAccount;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.de_login_pwd)
    ClearWriteEditText deLoginPwd;
    @BindView(R.id.fr_username_pwd)
    FrameLayout frUsernamePwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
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
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.reg_button)
    TextView regButton;
    @BindView(R.id.ll_shadow)
    LinearLayout llShadow;
    @BindView(R.id.agree_check)
    CheckBox agreeCheck;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    private String tag = getClass().getSimpleName();

    // 是否可以获取验证码
    boolean canGetCode = true;
    /**
     * Chooses which API submitLogin calls. switchLoginMode does not set it, so each caller updates
     * both. The default of true matches the switchLoginMode(true) call in initData.
     */
    boolean isCodeLogin = true;

    @Override
    public int getLayoutId() {
        return R.layout.main_login_activity;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The screen opens in code mode.
        switchLoginMode(true);
        // The agreement starts checked; unchecking it makes onViewClicked refuse to submit.
        agreeCheck.setChecked(true);
        TextWatcher mWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters switch the button and shadow to the blue style. Only the
                // background changes; clicks are not blocked. The watcher is shared, so each
                // field's own text decides.
                if (s.length() > 5) {
                    regButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_blue));
                    llShadow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluey_shadow));
                } else {
                    llShadow.setBackgroundDrawable(getResources().getDrawable(R.drawable.grayy_shadow));
                    regButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_select_btn_gray));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The phone field has no watcher, so only the code or password length changes the button
        // style.
        regCode.addTextChangedListener(mWatcher);
        deLoginPwd.addTextChangedListener(mWatcher);

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainLoginActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.reg_button, R.id.reg_getcode, R.id.tv_forget_pwd, R.id.tv_protocol, R.id.tv_switch_code, R.id.tv_switch_pwd})
    public void onViewClicked(View view) {
        // The phone number is trimmed here for the SMS branch, as submitLogin trims it too.
        final String phone = mPhoneEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.reg_button:
                // The agreement check gates only the submit button; the other actions work without
                // it.
                if (agreeCheck.isChecked()) {
                    submitLogin();
                } else {
                    showToast("请查看协议");
                }
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.start(this);
                break;
            case R.id.tv_protocol:
                UserProtocolActivity.start(this);
                break;
            case R.id.tv_switch_code:
                // The flag is set before the layout switch so the next submit uses the mode that
                // is on screen.
                isCodeLogin = true;
                switchLoginMode(true);
                break;
            case R.id.tv_switch_pwd:
                isCodeLogin = false;
                switchLoginMode(false);
                break;
            case R.id.reg_getcode: // 获取验证码
                // Exactly 11 characters pass. For example, a 10 digit entry gets the illegal
                // number toast and no dialog.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.empty_phone_number));
                } else if (phone.length() == 11) {
                    DialogHelper.getInstance().showConfirmDialog(this, "确认手机号", "我们将发送验证码短信到下面的号码：\n+86 " + phone, new DialogHelper.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            // The SMS request and countdown start only after the user confirms the
                            // number.
                            sendSmsCode(phone);
                        }
                    });

                } else {
                    showToast(getString(R.string.Illegal_phone_number));
                }
                break;
        }
    }

    /**
     * Builds the shared callback first, then sends either the phone and code or the account and
     * password, depending on isCodeLogin.
     */
    private void submitLogin() {
        AuthCallback<MyResponse<EmptyModel>> callback = new AuthCallback<MyResponse<EmptyModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                // Status 1000 stores the session and leaves the screen. Status 2000 shows the
                // server's message. Any other status shows a generic toast.
                int status = response.body().success;
                if (status == 1000) {
                    EmptyModel bean = response.body().data;
                    String token = bean.getToken();
                    String doctorType = bean.getDoctorType();
                    // Stored before initPush and the screen change; ContactsFragment later reads
                    // "user.uid" from these preferences.
                    AppContext.instance.setPreference("token", token);
                    AppContext.instance.setPreference("doctorType", doctorType);
                    AppContext.instance.setPreference("user.uid", bean.getUuid());
                    AppContext.getInstance().initPush();
                    goToMainActivity();
                    finish();
                } else if (status == 2000) {
                    showToast(response.body().msg);
                } else {
                    showToast("服务器不给力");
                }
            }

            @Override
            public void onStart(Request<MyResponse<EmptyModel>, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog stays up from the start of the request until onFinish.
                showLoading("加载中...");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        String phone = mPhoneEdit.getText().toString().trim();
        // The code is not checked locally, and account mode sends its fields without any local
        // checks.
        String code = regCode.getText().toString();

        String account = deLoginAccount.getText().toString();
        String pwd = deLoginPwd.getText().toString();
        if (isCodeLogin) {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.empty_phone_number));
                return;
            }
            // Same 11 character rule as the get-code button.
            if (phone.length() != 11) {
                showToast("请输入一个合法手机号");
                return;
            }
            ApiClient.phoneLogin(phone, code, callback);
        } else {
            ApiClient.accountLogin(account, pwd, callback);
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        // A new timer is made for each send and reports to this activity through onTick and
        // onCountdownFinish.
        CodeCountDown downTimer = new CodeCountDown();
        downTimer.setListener(this); // 倒计时的监听事件
        // 60000 ms. The timer starts before the request, so the button stays locked whatever the
        // result.
        downTimer.setDuration(1000 * 60);
        downTimer.start();
        ApiClient.sendSms(phone, "dlyc", "1", new JsonCallback<MyResponse<SmsBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<SmsBean>> response) {
                MyResponse<SmsBean> result = response.body();
                if (result.success == 1000) {
                    showToast("验证码发送成功");
                } else {
                    // Any status other than 1000 goes to ResponseHandler instead of the success
                    // toast.
                    ResponseHandler.handleResponse(MainLoginActivity.this, result);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void onTick(long remainCount) {

        // Example: 59000 ms remaining gives "59秒后重新发送"; integer division drops the leftover
        // milliseconds.
        regGetcode.setText(String.valueOf(remainCount / 1000) + "秒后重新发送");
        // Clicks stay off for the whole countdown, so a second code cannot be requested.
        regGetcode.setClickable(false);
        regGetcode.setTextColor(Color.parseColor("#ACB3BF"));
        canGetCode = false;
    }

    @Override
    public void onCountdownFinish() {
        // The button text, colour and clicks are restored so a new code can be requested.
        regGetcode.setText("重新获取验证码");
        regGetcode.setClickable(true);
        regGetcode.setTextColor(getResources().getColor(R.color.app_main_color));
        canGetCode = true;
    }

    /**
     * Shows only the form for the chosen mode and marks its tab selected; the forget-password link
     * appears only in password mode.
     */
    public void switchLoginMode(boolean isCodeMode) {
        // 手机登陆或者账号登录的按钮设置
        tvSwitchCode.setSelected(isCodeMode);
        tvSwitchPwd.setSelected(!isCodeMode);
        // 手机布局或者账号密码布局隐藏
        llCodeLogin.setVisibility(isCodeMode ? View.VISIBLE : View.GONE);
        llPwdLogin.setVisibility(isCodeMode ? View.GONE : View.VISIBLE);
        if (isCodeMode) { // 验证码登陆的话，隐藏忘记密码
            tvForgetPwd.setVisibility(View.GONE);
        } else { //账号登录的话，显示忘记密码
            tvForgetPwd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 跳转首页
     */
    private void goToMainActivity() {
        // Opens the main screen and closes this one, so pressing back does not return to login.
        startActivity(new Intent(this, MainPharmacistActivity.class));
        finish();
    }

}
