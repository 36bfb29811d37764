package com.seltemex.baiyaohealth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.model.Response;
import com.seltemex.baiyaohealth.login.model.SmsBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.PharmacistApiServer;

/**
 * ApiClient against the API replacement through the app's own callbacks: JsonCallback sends the
 * SMS request as JSON and gets its answer; a wrong code is refused (2000), which JsonConverter
 * turns into onError with the server's message and AuthCallback toasts. (A wrong password is
 * tested through the login screen in LoginTest, a missing token in AuthCallbackTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void smsIsAnsweredAndAWrongCodeIsRefusedWithTheServersMessage() {
        PharmacistApiServer server = TestApi.start();
        final String[] sent = new String[1];
        ApiClient.sendSms(TestApi.PHONE, "dlyc", "1", new JsonCallback<MyResponse<SmsBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<SmsBean>> response) {
                sent[0] = response.body().data.getPhoneNum();
            }
        });
        assertTrue(TestApi.idleUntil(() -> sent[0] != null, 10000));
        assertEquals(TestApi.PHONE, sent[0]);
        String code = server.smsCode(TestApi.PHONE);
        String wrongCode = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        final boolean[] state = new boolean[2];
        final Throwable[] error = new Throwable[1];
        ApiClient.phoneLogin(TestApi.PHONE, wrongCode, new AuthCallback<MyResponse<EmptyModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                state[0] = true;
            }

            @Override
            public void onError(Response<MyResponse<EmptyModel>> response) {
                error[0] = response.getException();
                super.onError(response);
            }

            @Override
            public void onFinish() {
                state[1] = true;
            }
        });
        assertTrue(TestApi.idleUntil(() -> state[1], 10000));
        assertFalse(state[0]);
        assertEquals("验证码错误", error[0].getMessage());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.smsCode(TestApi.PHONE));
    }
}
