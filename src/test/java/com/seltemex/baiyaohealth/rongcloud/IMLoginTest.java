/*
 * Checks that the pharmacist home screen connects the IM client with a token from the server, and
 * that being kicked offline by another client leads back to login. The test clears any IM
 * connection and current user, builds the home screen, waits for the connection, then changes the
 * connection status and cancels the dialog that appears.
 */
package com.seltemex.baiyaohealth.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** Issue 7 job 2: the IM login of the main screen and its kicked-offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        // Disconnecting and clearing the current user before the test means the wait below can
        // pass only once the home screen has connected again.
        RongIM.getInstance().disconnect();
        RongIM.getInstance().setCurrentUserInfo(null);
    }

    @Test
    public void connectsWithTheServerTokenAndAKickOfflineReturnsToLogin() {
        MainPharmacistActivity main = Robolectric.buildActivity(MainPharmacistActivity.class).setup().get();

        assertTrue(TestApi.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null, 5000));
        assertEquals("p30001#3", RongIM.getInstance().getCurrentUserInfo().getUserId());
        assertEquals("林晓", RongIM.getInstance().getCurrentUserInfo().getName());
        // The server issues tokens of the form "rong-" followed by the user id and a dash, and the
        // screen saves the same token under "rongToken".
        assertTrue(RongIMClient.getToken().startsWith("rong-p30001#3-"));
        assertEquals(RongIMClient.getToken(), AppContext.getInstance().getPreference("rongToken"));

        // Setting the status directly triggers the screen's kicked-offline handling. Idling the
        // looper lets its dialog appear.
        RongIMClient.setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_cancel).performClick();

        // Cancelling the dialog clears the session token to the empty string and starts the login
        // screen.
        assertEquals("", AppContext.getInstance().getPreference("token"));
        assertEquals(MainLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
