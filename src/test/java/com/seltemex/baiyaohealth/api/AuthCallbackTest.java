/*
 * Checks that an AuthCallback whose request is made while logged out sends the app to the login
 * screen. After TestApi.logout the user-info call never reaches onSuccess, the next started
 * activity is MainLoginActivity, and a BootPageActivity opened beforehand is finishing.
 */
package com.seltemex.baiyaohealth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.model.Response;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.BootPageActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthCallbackTest {

    @Test
    public void unknownTokenOpensLoginAndFinishesTheOtherScreens() {
        TestApi.start();
        TestApi.logout();
        // Opened before the request so the test can see that the callback finishes screens that
        // are already running.
        Activity open = Robolectric.buildActivity(BootPageActivity.class).setup().get();
        final boolean[] state = new boolean[2];
        ApiClient.getUserInfo(new AuthCallback<MyResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                state[0] = true;
            }

            @Override
            public void onFinish() {
                state[1] = true;
            }
        });

        // The onFinish flag, not onSuccess, ends the wait, because success must not happen; it
        // gives up after 5000 ms.
        assertTrue(TestApi.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state[1];
            }
        }, 5000));
        assertFalse(state[0]);
        // Read from the application's shadow rather than the open activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(open.isFinishing());
    }
}
