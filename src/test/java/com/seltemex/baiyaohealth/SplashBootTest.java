/*
 * Robolectric tests of start-up. They cover the common headers and database the application sets
 * up, and where the splash screen sends the user: on first run, without a login and after login.
 * They also cover where the last boot page's button leads. Each test starts the loopback TestApi
 * and logs out before and after, so login state does not pass between tests. The splash test
 * depends on the first-run flag in shared preferences, which its first launch clears.
 */
package com.seltemex.baiyaohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.BootPageActivity;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashBootTest {

    @Before
    public void setUp() {
        TestApi.start();
        // Logging out here means each test starts without a login left by an earlier one.
        TestApi.logout();
    }

    @After
    public void tearDown() {
        TestApi.logout();
    }

    /**
     * Idles the looper so posted navigation runs, then requires that the activity started another
     * one and is finishing itself; returns the started class name.
     */
    private static String nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(activity.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void appStartSetsUpTheClientHeadersAndDatabase() throws Exception {
        // These are the OkGo common headers sent with requests; appInfo holds a JSON string, which
        // is parsed below to check two fields.
        Map<String, String> headers = OkGo.getInstance().getCommonHeaders().getHeadersMap();
        assertEquals("3", headers.get("userType"));
        JSONObject appInfo = new JSONObject(headers.get("appInfo"));
        assertEquals("1.0.0", appInfo.getString("clientVersion"));
        assertEquals("official", appInfo.getString("market"));
        assertNotNull(AppContext.getInstance().getDaoSession());
    }

    @Test
    public void splashOpensBootPagesOnFirstRunThenLoginOrHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(BootPageActivity.class.getName(), nextStarted(splash));
        // The first launch also stores IsFirstLogin = false; the default true passed here would
        // come back only if nothing had been stored.
        assertFalse((Boolean) SharedPreferencesUtil.get(splash, "IsFirstLogin", true));

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the second launch the flag is false and there is no login, so the splash screen goes
        // to login.
        assertEquals(MainLoginActivity.class.getName(), nextStarted(splash));

        TestApi.login(TestApi.ACCOUNT);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainPharmacistActivity.class.getName(), nextStarted(splash));
    }

    /** Swipes to the last of the three pages and taps its button. */
    private static String bootPagesLeadTo() {
        BootPageActivity boot = Robolectric.buildActivity(BootPageActivity.class).setup().get();
        ViewPager pager = (ViewPager) boot.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to index 2 without smooth scrolling; idling then lets the pager build its page
        // views.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // The pager also keeps neighbouring pages as children, so the button is taken as the one
        // visible tv_next, which only the last page shows.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View next = ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.tv_next);
            if (next.getVisibility() == View.VISIBLE) button = next;
        }
        button.performClick();
        return nextStarted(boot);
    }

    @Test
    public void bootPagesOpenLoginWithoutTokenElseHome() {
        // The same boot pages lead to login while logged out, and to the home screen after
        // TestApi.login.
        assertEquals(MainLoginActivity.class.getName(), bootPagesLeadTo());
        TestApi.login(TestApi.ACCOUNT);
        assertEquals(MainPharmacistActivity.class.getName(), bootPagesLeadTo());
    }
}
