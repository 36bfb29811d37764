/*
 * Drives the forgot-password screen against TestApi's server. The new password is checked on the
 * device before anything is sent. A code is then requested and the button counts down, and a reset
 * with the right code stores the MD5 of the new password on the server. The code is read back from
 * the server, and the old password hash is restored in finally so other tests can still log in.
 */
package com.seltemex.baiyaohealth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.login.activity.ForgetPwdActivity;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.AppUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.PharmacistApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private static final String PHONE = "13800000002";

    private ForgetPwdActivity activity;

    /**
     * Idles the main looper after each click, so toasts and dialogs that the click posts exist
     * before the assertions run.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetRefusesBadPasswordsElseSendsPhoneMd5AndCode() {
        PharmacistApiServer server = TestApi.start();
        JsonObject pharmacist = server.find("pharmacists", "phone", PHONE);
        String oldPasswd = pharmacist.get("passwd").getAsString();
        activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();

        // Five characters trips the length rule; a valid length that contains an underscore trips
        // the character rule.
        type(R.id.de_new_pwd, "ab123");
        click(R.id.reg_button);
        assertEquals("密码为6~8位字母数字", ShadowToast.getTextOfLatestToast());
        type(R.id.de_new_pwd, "ab12_34");
        click(R.id.reg_button);
        assertEquals("不能包含特殊字符", ShadowToast.getTextOfLatestToast());

        type(R.id.de_login_phone, PHONE);
        click(R.id.reg_getcode);
        // Requesting a code first shows a confirm dialog, and the request goes out from its
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(TestApi.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000));
        // One second after the send, the button reads 59s and is not clickable, so the countdown
        // starts at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView getCode = (TextView) activity.findViewById(R.id.reg_getcode);
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        String code = server.smsCode(PHONE);
        assertNotNull(code);
        type(R.id.reg_code, code);
        type(R.id.de_new_pwd, "abc12345");
        try {
            click(R.id.reg_button);
            assertTrue(TestApi.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            }, 5000));
            assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
            // The server keeps AppUtils.md5 of the password rather than the text itself.
            assertEquals(AppUtils.md5("abc12345"), pharmacist.get("passwd").getAsString());
        } finally {
            pharmacist.addProperty("passwd", oldPasswd);
        }

        // Sixty more seconds end the countdown, and the button label returns to the code string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.code), getCode.getText().toString());
    }
}
