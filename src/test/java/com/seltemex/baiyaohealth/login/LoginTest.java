/*
 * Drives the login screen through Robolectric against a local pharmacist API server. Each test
 * builds a fresh login activity on a logged-out app, enters values through the views, and idles
 * the main looper so clicks, dialogs, toasts and timers take effect. The tests cover switching
 * between code and password modes, phone checks and the resend countdown, the protocol checkbox, a
 * successful code login that saves session preferences and opens the pharmacist home screen, and a
 * wrong password that leaves the screen open.
 */
package com.seltemex.baiyaohealth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.PharmacistApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so tests can read the SMS code the server issued for a phone number.
     */
    private PharmacistApiServer server;
    private MainLoginActivity activity;

    @Before
    public void setUp() {
        // The server is started and the app logged out before the activity is built, so the screen
        // is created for a user with no stored session.
        server = TestApi.start();
        TestApi.logout();
        activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
    }

    /**
     * Idling the main looper after the click runs posted work such as dialogs, toasts and
     * visibility changes before the caller asserts on them.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike click, typing does not idle the looper, because setting text only needs to take
     * effect before the next click reads it.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Server calls return asynchronously, so tests poll the condition through TestApi.idleUntil
     * with a limit of 5000 and assert on the boolean it returns.
     */
    private static boolean waitFor(Callable<Boolean> condition) {
        return TestApi.idleUntil(condition, 5000);
    }

    /**
     * Compares against the latest toast on each poll, so it turns true only once the expected
     * message has been shown.
     */
    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Asks for a code for the phone in the field and confirms the dialog; returns the code the SMS stand-in sent. */
    private String getCode() {
        // The code from before the request is saved so the final check proves that a new code was
        // issued, not an older one read again.
        String before = server.smsCode(TestApi.PHONE);
        click(R.id.reg_getcode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirmation dialog must name the phone being sent to before the test confirms it.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().contains(TestApi.PHONE));
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(waitFor(toastIs("验证码发送成功")));
        String code = server.smsCode(TestApi.PHONE);
        assertNotNull(code);
        assertNotEquals(before, code);
        return code;
    }

    /**
     * The screen starts in code mode, with the password fields and the forgot-password link
     * hidden.
     */
    @Test
    public void switchesBetweenCodeAndPasswordMode() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pwd_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forget_pwd).getVisibility());

        click(R.id.tv_switch_pwd);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_code_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pwd_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forget_pwd).getVisibility());
        // The selected state of each switch tab marks the active mode, in addition to which layout
        // is visible.
        assertTrue(activity.findViewById(R.id.tv_switch_pwd).isSelected());

        click(R.id.tv_switch_code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pwd_login).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_switch_code).isSelected());
    }

    /**
     * An empty phone and a 10-digit number ("1380000000") are both refused with toasts before any
     * dialog opens; only TestApi.PHONE gets as far as the send.
     */
    @Test
    public void getCodeRefusesBadPhonesElseSendsAndCountsDown() {
        click(R.id.reg_getcode);
        assertEquals(activity.getString(R.string.empty_phone_number), ShadowToast.getTextOfLatestToast());
        type(R.id.de_login_phone, "1380000000");
        click(R.id.reg_getcode);
        assertEquals(activity.getString(R.string.Illegal_phone_number), ShadowToast.getTextOfLatestToast());

        type(R.id.de_login_phone, TestApi.PHONE);
        getCode();
        // The countdown runs on main-looper time. After 1 of its 60 seconds it shows 59 and the
        // button cannot be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新发送", text(R.id.reg_getcode));
        assertFalse(activity.findViewById(R.id.reg_getcode).isClickable());

        // Another 60 seconds takes the total to 61, past the end of the countdown, so the label is
        // reset and the button can be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(R.id.reg_getcode));
        assertTrue(activity.findViewById(R.id.reg_getcode).isClickable());
    }

    @Test
    public void loginRefusesUncheckedProtocolAndBadPhones() {
        type(R.id.de_login_phone, TestApi.PHONE);
        // The first click clears the agreement checkbox, so login is refused with the protocol
        // toast even though the phone is valid.
        click(R.id.agree_check);
        click(R.id.reg_button);
        assertEquals("请查看协议", ShadowToast.getTextOfLatestToast());

        // A second click checks the box again, so the later refusals come from the phone check and
        // not from the protocol check.
        click(R.id.agree_check);
        type(R.id.de_login_phone, "");
        click(R.id.reg_button);
        assertEquals(activity.getString(R.string.empty_phone_number), ShadowToast.getTextOfLatestToast());
        // A 12-digit number is one digit too long. Login shows its own literal message here, not
        // the string resource that the get-code button uses.
        type(R.id.de_login_phone, "138000000012");
        click(R.id.reg_button);
        assertEquals("请输入一个合法手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeLoginStoresTheSessionAndOpensHome() {
        type(R.id.de_login_phone, TestApi.PHONE);
        type(R.id.reg_code, getCode());
        click(R.id.reg_button);

        // A successful login finishes the login activity. Waiting for that proves the server call
        // has returned and the session has been handled.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainPharmacistActivity.class.getName(), next.getComponent().getClassName());
        // The session is stored as preferences: a non-empty token, doctor type "3", and a user id
        // whose "#3" suffix matches that type.
        assertFalse(AppContext.getInstance().getPreference("token").isEmpty());
        assertEquals("3", AppContext.getInstance().getPreference("doctorType"));
        assertEquals("p30001#3", AppContext.getInstance().getPreference("user.uid"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        click(R.id.tv_switch_pwd);
        type(R.id.de_login_account, TestApi.ACCOUNT);
        type(R.id.de_login_pwd, "wrong123");
        click(R.id.reg_button);

        // The toast text comes from the server's error reply. After it, the screen stays open and
        // no other activity has been started.
        assertTrue(waitFor(toastIs("账号或密码错误")));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
