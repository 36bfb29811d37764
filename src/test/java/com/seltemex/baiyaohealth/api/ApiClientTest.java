package com.seltemex.baiyaohealth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.login.model.SmsBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MedicineBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.TakerDetailBean;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.PharmacistApiServer;

/**
 * ApiClient against the API replacement, through the app's own AuthCallback/JsonCallback and
 * JsonConverter: answers arrive in onSuccess, refusals (2000) and a missing token (4000) end in
 * onError and take the paths AuthCallback gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private PharmacistApiServer server;

    /** Records what the app's AuthCallback hands on; AuthCallback's own handling still runs. */
    abstract static class Answer<T> extends AuthCallback<T> {
        T body;
        Throwable error;
        boolean finished;

        @Override
        public void onSuccess(Response<T> response) {
            body = response.body();
        }

        @Override
        public void onError(Response<T> response) {
            error = response.getException();
            super.onError(response);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Before
    public void setUp() {
        server = TestApi.start();
    }

    private <T> Answer<T> await(Answer<T> answer) {
        assertTrue("no answer from the API replacement", TestApi.idleUntil(() -> answer.finished, 10000));
        return answer;
    }

    private MyResponse<List<TakerListBean>> awaiting() {
        Answer<MyResponse<List<TakerListBean>>> list = new Answer<MyResponse<List<TakerListBean>>>() {
        };
        ApiClient.getPrescriptionList("dsh", 1, list);
        return await(list).body;
    }

    @Test
    public void auditMovesThePrescriptionBetweenListsAndCounts() {
        TestApi.login(TestApi.ACCOUNT);
        MyResponse<List<TakerListBean>> before = awaiting();
        assertEquals(1000, before.success);
        assertTrue(before.data.size() > 0 && before.data.size() <= 10);
        String guid = before.data.get(0).getGuId();

        Answer<MyResponse<TakerDetailBean>> audit = new Answer<MyResponse<TakerDetailBean>>() {
        };
        ApiClient.auditPrescription(guid, "0", "剂量过大", audit);
        assertNull(await(audit).error);

        MyResponse<List<TakerListBean>> after = awaiting();
        assertEquals(Integer.parseInt(before.noAuditPreNum) - 1, Integer.parseInt(after.noAuditPreNum));
        assertEquals(Integer.parseInt(before.notPassPreNum) + 1, Integer.parseInt(after.notPassPreNum));
        assertEquals(before.auditPreNum, after.auditPreNum);

        Answer<MyResponse<TakerDetailBean>> detail = new Answer<MyResponse<TakerDetailBean>>() {
        };
        ApiClient.getPrescriptionDetail(guid, detail);
        TakerDetailBean bean = await(detail).body.data;
        assertEquals("1", bean.getIsValid());
        assertEquals("0", bean.getAuditResult());
        assertEquals("剂量过大", bean.getReason());
        List<MedicineBean> medicines = JsonUtil.fromJson(bean.getPrescriptionMedicine(), new TypeToken<List<MedicineBean>>() {
        }.getType());
        assertTrue(medicines.get(0).getNum() > 0);

        // Auditing it again is refused: JsonConverter turns the 2000 into onError with the msg.
        Answer<MyResponse<TakerDetailBean>> again = new Answer<MyResponse<TakerDetailBean>>() {
        };
        ApiClient.auditPrescription(guid, "1", "", again);
        assertEquals("该处方已审核", await(again).error.getMessage());
        assertNull(again.body);
        assertEquals("该处方已审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefusedWithTheServersMessage() {
        final boolean[] sent = {false};
        ApiClient.sendSms(TestApi.PHONE, "dlyc", "1", new JsonCallback<MyResponse<SmsBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<SmsBean>> response) {
                sent[0] = response.body().success == 1000;
            }
        });
        assertTrue(TestApi.idleUntil(() -> sent[0], 10000));
        String code = server.smsCode(TestApi.PHONE);
        String wrongCode = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        Answer<MyResponse<EmptyModel>> wrong = new Answer<MyResponse<EmptyModel>>() {
        };
        ApiClient.phoneLogin(TestApi.PHONE, wrongCode, wrong);
        assertEquals("验证码错误", await(wrong).error.getMessage());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        Answer<MyResponse<EmptyModel>> right = new Answer<MyResponse<EmptyModel>>() {
        };
        ApiClient.phoneLogin(TestApi.PHONE, code, right);
        assertFalse(await(right).body.data.getToken().isEmpty());
        assertEquals("p30001#3", right.body.data.getUuid());

        Answer<MyResponse<EmptyModel>> badPassword = new Answer<MyResponse<EmptyModel>>() {
        };
        ApiClient.accountLogin(TestApi.ACCOUNT, TestApi.PASSWORD + "x", badPassword);
        assertEquals("账号或密码错误", await(badPassword).error.getMessage());
        assertNull(badPassword.body);

        Answer<MyResponse<EmptyModel>> goodPassword = new Answer<MyResponse<EmptyModel>>() {
        };
        ApiClient.accountLogin(TestApi.ACCOUNT, TestApi.PASSWORD, goodPassword);
        assertEquals("3", await(goodPassword).body.data.getDoctorType());
    }

    @Test
    public void missingTokenOpensLoginAndFinishesTheOtherScreens() {
        TestApi.login(TestApi.ACCOUNT);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestApi.logout();

        Answer<MyResponse<UserInfoBean>> info = new Answer<MyResponse<UserInfoBean>>() {
        };
        ApiClient.getUserInfo(info);
        assertEquals("4000", await(info).error.getMessage());

        Intent next = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
