/*
 * Robolectric tests for the "me" tab fragment, the "me" page, and the settings, about, feedback
 * and schedule pages, plus logout, each run after TestApi has started and logged in. The helpers
 * click a view, idle, and read the class of the activity that the click started. The first logout
 * test seeds a token, a push token, a cached address, one row in each of two database tables and a
 * connected IM status. It then checks that all of these are cleared and that the server rejects
 * the old token. The second breaks the network through OkGo's client, so logout has to finish
 * without the server.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.fragment.PharmacistCenterFragment;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.login.activity.UserProtocolActivity;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.model.DaoSession;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.SerialCache;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.io.ObjectInputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    /** Clicks and idles, so ButterKnife's debounced clicks are enabled again for the next one. */
    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApi.idleUntil(() -> true, 0);
        // Robolectric's getNextStartedActivity takes the oldest recorded start off its list, so
        // each call sees a new intent, or null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String started(Activity activity, int id) {
        // Throws a NullPointerException, failing the test, when the click started no activity.
        return clickAndGetStarted(activity, id).getComponent().getClassName();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void meTabAndMePageOpenMyProfileAndSettings() {
        // A plain FragmentActivity hosts the fragment, so it is tested apart from the main
        // activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PharmacistCenterFragment.newInstance("myInfos")).commitNow();
        assertEquals(DoctorDetailActivity.class.getName(), started(host, R.id.ll_infos));
        assertEquals(UserSettingActivity.class.getName(), started(host, R.id.ll_setting));

        // The standalone page opens the same two screens from rows with the same ids.
        PharmacistCenterActivity page = Robolectric.buildActivity(PharmacistCenterActivity.class).setup().get();
        assertEquals("我的", title(page));
        assertEquals(DoctorDetailActivity.class.getName(), started(page, R.id.ll_infos));
        assertEquals(UserSettingActivity.class.getName(), started(page, R.id.ll_setting));
    }

    @Test
    public void settingsOpenAboutWithVersionAndProtocolAndTheFeedbackPage() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(AboutUsActivity.class.getName(), started(settings, R.id.ll_about));
        assertEquals(FeedBackActivity.class.getName(), started(settings, R.id.ll_think));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about page shows the app version with a "v" in front.
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString());
        assertEquals(UserProtocolActivity.class.getName(), started(about, R.id.ll_protocol));

        // The feedback and schedule pages are only checked for their titles.
        assertEquals("意见反馈", title(Robolectric.buildActivity(FeedBackActivity.class).setup().get()));
        assertEquals("坐诊信息", title(Robolectric.buildActivity(DoctorScheduleActivity.class).setup().get()));
    }

    @Test
    public void logoutClearsTheSessionAndStoredDataTellsTheServerThenOpensLoginAndFinishesTheRest() throws Exception {
        // Kept to ask the server with it after logout.
        String token = AppContext.getInstance().getPreference("token");
        AppContext app = AppContext.getInstance();
        // Set to connected first, so the disconnected status checked later shows that logout
        // changed it.
        RongIMClient.setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        SharedPreferencesUtil.put(app, "push_token", "device-1");
        SerialCache.saveObject(app, "杭州市西湖区", "localAddress");
        DaoSession session = app.getDaoSession();
        PushMessageBean message = new PushMessageBean();
        message.setGuid(1L);
        session.getPushMessageBeanDao().insert(message);
        ContactsBean contact = new ContactsBean();
        contact.setGuId(1);
        session.getContactsBeanDao().insert(contact);

        // As in the app, an earlier request has run with the session before settings open.
        Activity below = Robolectric.buildActivity(DoctorDetailActivity.class).setup().get();
        TextView name = below.findViewById(R.id.tv_doctor_name);
        // Waits until the profile name is filled in, so a request with the session has completed
        // before logout.
        assertTrue(TestApi.idleUntil(() -> name.length() > 0, 5000));
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_login_out).performClick();
        // Logout runs asynchronously; the wait ends when settings is finishing or after 5000.
        assertTrue(TestApi.idleUntil(settings::isFinishing, 5000));

        assertEquals(MainLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout also finishes the other open activity, not just settings.
        assertTrue(below.isFinishing());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED, RongIMClient.getConnectionStatus());
        assertEquals("", app.getPreference("token"));
        // The push token is stored as an empty string rather than removed; a removed key would
        // read back as the "-1" default.
        assertEquals("", SharedPreferencesUtil.get(app, "push_token", "-1"));
        try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("localAddress"))) {
            // The cache file is kept, but it now holds a serialized null instead of the address.
            assertNull(in.readObject());
        }
        // Logout empties both seeded tables.
        assertEquals(0, session.getPushMessageBeanDao().count());
        assertEquals(0, session.getContactsBeanDao().count());

        // The server ended the session: the old token no longer works.
        Request request = new Request.Builder().url(TestApi.start().baseUrl() + "/user/getUserInfo").header("token", token)
                .post(new FormBody.Builder().build()).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        // The body is passed as the assertion message, so a failure shows the server's answer.
        assertTrue(answer, answer.contains("4000"));
    }

    @Test
    public void aLogoutThatCannotReachTheServerStillClosesItsDialogAndOpensLogin() {
        // Kept so the finally block can restore OkGo's client for later tests.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every request through OkGo now fails with an IOException before any network access.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            throw new IOException("network down");
        }).build());
        try {
            UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            settings.findViewById(R.id.ll_login_out).performClick();
            assertTrue(TestApi.idleUntil(settings::isFinishing, 5000));
            assertEquals(MainLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            // The dialog shown during logout has to be closed even though the request failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }
}
