/*
 * Drives the push flow under Robolectric against the shared in-process API server: a push handed
 * to PushMessageService, the notification NotificationService posts from it, the message list in
 * PushMessageActivity and the system message detail screen. Each test starts the server, logs the
 * default seeded pharmacist in and empties the local PushMessageBean table, so the test alone
 * decides which guids count as read. Answers come back on OkHttp threads and are posted to the
 * paused main looper, so every assertion on counts or views waits through TestApi.idleUntil.
 * Server state outlives each test, so a test that edits it puts it back in a finally block.
 */
package com.seltemex.baiyaohealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.broadcast.NotificationBroadcast;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.model.PushMessageBeanDao;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.PrescriptionReviewActivity;
import com.seltemex.baiyaohealth.ui.PushMessageActivity;
import com.seltemex.baiyaohealth.ui.SystemMsgDetailActivity;
import com.seltemex.baiyaohealth.util.UnreadMessageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push messages (issue 11): a push as the Umeng service delivers it, its notification, the message
 * list and the system message screen, against the API replacement (messages 9001 system, 9002 and
 * 9003 prescription of the seeded pharmacist).
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Context for starting services, fetching the notification manager and reading the shadow
     * queue of started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PushMessageBeanDao dao;

    @Before
    public void setUp() {
        // start has to run before anything loads the API client, because it sets the URL
        // properties; login then stores the token that authenticated requests send.
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        dao = AppContext.getInstance().getDaoSession().getPushMessageBeanDao();
        // Emptying the table matters because the unread count and the red dots depend on which
        // guids are stored locally.
        dao.deleteAll();
    }

    /**
     * Builds a push payload: body has the title, plus text and ticker made by appending a suffix
     * to it, and extra.data carries guid 9002, messageType "1" and the url. With a null url the
     * key is left out, since JSONObject.put with a null value removes the mapping.
     */
    private static String push(String title, String messageUrl) throws Exception {
        JSONObject body = new JSONObject().put("title", title).put("text", title + "正文").put("ticker", title + "提示");
        JSONObject data = new JSONObject().put("guid", 9002).put("messageType", "1").put("messageUrl", messageUrl);
        // data is stored as a JSON string, not a nested object, so the receiver has to parse that
        // field a second time.
        return new JSONObject().put("body", body).put("extra", new JSONObject().put("data", data.toString())).toString();
    }

    /**
     * Reads which drawable resource the row's dot image was built from. This lets a test tell
     * red_circle (unread) from gray_circle (read).
     */
    private static int dot(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_red)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPushRecountsTheUnreadMessagesAndHandsItsBodyToTheNotificationService() throws Exception {
        String message = push("新处方", "ysjk://pharmacist/prescriptionsubmit?guid=5001");
        PushMessageService service = Robolectric.setupService(PushMessageService.class);
        // The raw payload goes in the "body" extra. The service passes it unchanged to
        // NotificationService under the "UmengMsg" key.
        service.onMessage(app, new Intent().putExtra("body", message));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(message, started.getStringExtra("UmengMsg"));
        // The server holds three messages and none is stored, so the recount gives 3.
        assertTrue(TestApi.idleUntil(() -> UnreadMessageManager.getInstance().getPushCount() == 3, 5000));

        // Storing 9001 marks it read, so the next push recounts 3 - 1 = 2.
        dao.insert(new PushMessageBean(9001L));
        service.onMessage(app, new Intent().putExtra("body", message));
        assertTrue(TestApi.idleUntil(() -> UnreadMessageManager.getInstance().getPushCount() == 2, 5000));
    }

    @Test
    public void theNotificationShowsTheNewestPushOpensItsScreenAndItsDismissalReachesTheReceiver() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        // Two separate service instances post the older push, then the newer one. The size-1 check
        // below shows that the second replaces the first instead of adding to it.
        Robolectric.buildService(NotificationService.class, new Intent().putExtra("UmengMsg",
                push("旧处方", "ysjk://pharmacist/prescriptionsubmit?guid=5002"))).create().startCommand(0, 1);
        String message = push("新处方", "ysjk://pharmacist/prescriptionsubmit?guid=5001");
        Robolectric.buildService(NotificationService.class, new Intent().putExtra("UmengMsg", message)).create().startCommand(0, 2);

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("1", notification.getChannelId());
        assertEquals("新处方", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新处方正文", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("新处方提示", notification.tickerText.toString());

        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PrescriptionReviewActivity.class.getName(), click.getComponent().getClassName());
        assertEquals("5001", click.getStringExtra("guid"));

        Intent delete = shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals(NotificationBroadcast.class.getName(), delete.getComponent().getClassName());
        assertEquals(11, delete.getIntExtra("ACTION", 0));
        // Compared after a parse and re-serialise, so the check holds as long as the JSON content
        // is the same.
        assertEquals(new JSONObject(message).toString(), delete.getStringExtra("MSG"));
        // Sending the delete intent delivers the broadcast, and the test then waits for
        // NotificationService.lastMessage to be cleared.
        notification.deleteIntent.send();
        assertTrue(TestApi.idleUntil(() -> NotificationService.lastMessage == null, 2000));
    }

    @Test
    public void aMessageWithoutAUrlOrSchemeShowsButItsTapOpensNothing() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        // Covers two cases: no url at all, and a url without a scheme. Either way a notification
        // is still posted, but its content intent names no component.
        for (String url : new String[]{null, "pharmacist/prescriptionsubmit?guid=5001"}) {
            Robolectric.buildService(NotificationService.class, new Intent().putExtra("UmengMsg", push("新处方", url))).create().startCommand(0, 1);
            assertNull(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent());
        }

        // find returns the live server object, so this edit changes what the next list request
        // returns for 9003.
        JsonObject newest = TestApi.start().find("messages", "guid", "9003");
        newest.addProperty("messageUrl", "pharmacist/prescriptionsubmit?guid=5003");
        try {
            PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(TestApi.idleUntil(() -> list.getChildCount() == 3, 5000));
            // The top row is 9003, the newest, whose url now has no scheme. Tapping it starts
            // nothing.
            list.getChildAt(0).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restores the seeded url so tests that run later, in any order, see the original
            // data.
            newest.addProperty("messageUrl", "ysjk://pharmacist/prescriptionsubmit?guid=5003");
        }
    }

    @Test
    public void theListMarksStoredMessagesReadAndATapOpensTheMessageScreen() {
        // Only 9002 is stored beforehand, which is why row 1 gets the gray dot and row 0 the red
        // one.
        dao.insert(new PushMessageBean(9002L));
        PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(TestApi.idleUntil(() -> list.getChildCount() == 3, 5000));
        // newest first: 9003, 9002, 9001; only 9002 is stored, and no other guid gets stored
        assertEquals("处方消息", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("系统消息", ((TextView) list.getChildAt(2).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(R.drawable.red_circle, dot(list.getChildAt(0)));
        assertEquals(R.drawable.gray_circle, dot(list.getChildAt(1)));
        // Compare this with the first-load test: with the table already non-empty, loading the
        // list adds no rows.
        assertEquals(1, dao.count());

        // Tapping the system row (9001) turns its dot gray and opens the detail screen with the
        // server's content text.
        list.getChildAt(2).performClick();
        assertEquals(R.drawable.gray_circle, dot(list.getChildAt(2)));
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMsgDetailActivity.class.getName(), system.getComponent().getClassName());
        assertEquals("系统将于今晚22:00进行维护", system.getStringExtra("content"));

        // A prescription row opens the review for the guid taken from its messageUrl: 5003 for
        // message 9003.
        list.getChildAt(0).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrescriptionReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("5003", review.getStringExtra("guid"));
    }

    @Test
    public void theFirstLoadStoresEveryGuidAndNoMessagesShowTheEmptyView() {
        RecyclerView list = Robolectric.buildActivity(PushMessageActivity.class).setup().get().findViewById(R.id.recyclerView);
        // With an empty table, the first load stores all three server guids.
        assertTrue(TestApi.idleUntil(() -> list.getChildCount() == 3 && dao.count() == 3, 5000));

        // The second seeded pharmacist has no messages, so the screen hides the list and shows the
        // empty view.
        TestApi.login("zhouyao");
        PushMessageActivity empty = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        assertTrue(TestApi.idleUntil(() -> empty.findViewById(R.id.common_empty).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theSystemMessageShowsContentAndTimeFromTheExtras() {
        // The detail screen shows its content and time straight from the extras, while the title
        // is fixed.
        Intent intent = new Intent(app, SystemMsgDetailActivity.class).putExtra("content", "系统维护通知").putExtra("time", "2019-01-13 08:00");
        SystemMsgDetailActivity activity = Robolectric.buildActivity(SystemMsgDetailActivity.class, intent).setup().get();
        assertEquals("系统维护通知", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2019-01-13 08:00", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("系统消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
