/*
 * Checks the conversation tab of the pharmacist home screen. Each test logs in, builds the home
 * screen, waits until the IM client has connected as the expected user, and then moves the view
 * pager to the conversation page. One test checks a row's title, role label and summary, and that
 * tapping the row opens a chat with the patient plugins registered. The other logs out, logs in as
 * a second pharmacist and back again, and checks that neither account sees the other's
 * conversations.
 */
package com.seltemex.baiyaohealth.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.rongcloud.message.UserDataMessage;
import com.seltemex.baiyaohealth.rongcloud.plugin.ViewUserRecordPlugin;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;
import com.seltemex.baiyaohealth.ui.UserSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

/** Issue 7 job 1: the conversation list tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * Every test starts with TestApi.ACCOUNT logged in. Its IM user id is "p30001#3".
     */
    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    /** Waits until the main screen has connected IM as this user, then shows and returns its conversation list. */
    private static ListView conversationList(MainPharmacistActivity main, String userId) {
        // The IM connection is made asynchronously by the home screen. The check also compares the
        // user id, so after an account switch it does not accept a connection still held by the
        // previous user.
        assertTrue(TestApi.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null
                && userId.equals(RongIM.getInstance().getCurrentUserInfo().getUserId()), 5000));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling after the page change lets the conversation fragment attach and create its list
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment places its list as the first child of the container.
        return (ListView) ((ViewGroup) main.findViewById(R.id.conversation_list_container)).getChildAt(0);
    }

    /**
     * Returns target ids in adapter order, so comparing two results with equals also compares
     * their order.
     */
    private static List<String> targetIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId());
        }
        return ids;
    }

    @Test
    public void listShowsTheConversationWithRoleAndSummaryAndATapOpensTheChatWithThePatientPlugins() {
        // Replacing the default modules with the type 2 set means the plugin check later sees only
        // what that set registers.
        AppContext.getInstance().unregisterDefaultExtensionModules();
        AppContext.getInstance().registerModuleType2();
        // Caching the user info lets the row show a display name for the target id.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("u10002#1", "李娜", Uri.parse("")));
        MainPharmacistActivity main = Robolectric.buildActivity(MainPharmacistActivity.class).setup().get();
        ListView list = conversationList(main, "p30001#3");
        // The message is sent after the list exists, so the row is created by the list's own
        // update. A UserDataMessage row shows the summary "[患者资料]".
        RongIM.getInstance().sendMessage(Message.obtain("u10002#1", Conversation.ConversationType.PRIVATE,
                UserDataMessage.obtain("过敏性鼻炎")), null, null, null);

        // Only one conversation exists here, so position 0 is the one just created.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", ((TextView) row.findViewById(R.id.my_rc_conversation_title)).getText().toString());
        assertEquals("患者", ((TextView) row.findViewById(R.id.my_rc_conversation_identify)).getText().toString());
        assertEquals("[患者资料]", ((TextView) row.findViewById(R.id.my_rc_conversation_content)).getText().toString());

        // Tapping the row starts an ACTION_VIEW intent that carries the target id and title as
        // query parameters of its data URI.
        list.performItemClick(row, 0, 0);

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("u10002#1", chat.getData().getQueryParameter("targetId"));
        assertEquals("李娜", chat.getData().getQueryParameter("title"));
        // The flag is ORed across every plugin of every module, so a single ViewUserRecordPlugin
        // anywhere is enough.
        boolean records = false;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(Conversation.ConversationType.PRIVATE)) {
                records |= plugin instanceof ViewUserRecordPlugin;
            }
        }
        assertTrue(records);
    }

    @Test
    public void aPharmacistWhoLogsInAfterAnotherSeesNoneOfTheOthersConversations() {
        ListView list = conversationList(Robolectric.buildActivity(MainPharmacistActivity.class).setup().get(), "p30001#3");
        // The image message creates a conversation for the first pharmacist, to be looked for
        // after the account switch.
        RongIM.getInstance().sendMessage(Message.obtain("u19001#1", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("file:///sdcard/photo.jpg"))), null, null, null);
        List<String> own = targetIds(list);
        assertTrue(own.contains("u19001#1"));
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Logging out through the settings screen goes through the app's own logout path, and the
        // settings activity finishes when it completes.
        settings.findViewById(R.id.ll_login_out).performClick();
        assertTrue(TestApi.idleUntil(settings::isFinishing, 5000));

        TestApi.login("zhouyao");
        List<String> others = targetIds(conversationList(Robolectric.buildActivity(MainPharmacistActivity.class).setup().get(), "p30002#3"));
        // retainAll keeps only the ids both accounts share, so an empty list means the second
        // account sees none of the first account's conversations.
        others.retainAll(own);
        assertEquals(new ArrayList<String>(), others);

        TestApi.login(TestApi.ACCOUNT);
        // After logging back in, the first account gets exactly the same ids in the same order.
        assertEquals(own, targetIds(conversationList(Robolectric.buildActivity(MainPharmacistActivity.class).setup().get(), "p30001#3")));
    }
}
