/*
 * Tests the chat screen and its input-panel plugins against the local API server and the IM
 * client. Each test logs in, chooses which extension modules to register, opens a chat through
 * ChatScreens.openChat or the intent that startPrivateChat posts, and clicks a plugin found by its
 * label. Results are checked on the server's records, on messages stored for the conversation, on
 * dialogs and toasts, or on the activities started. The last test exercises the photo-capture
 * activity on its own.
 */
package com.seltemex.baiyaohealth.rongcloud;

import static com.seltemex.baiyaohealth.rongcloud.ChatScreens.findText;
import static com.seltemex.baiyaohealth.rongcloud.ChatScreens.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.rongcloud.message.FinishMessage;
import com.seltemex.baiyaohealth.rongcloud.plugin.CustomExtensionModule;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.IMTakePhotoActivity;
import com.seltemex.baiyaohealth.ui.UserIllnessListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import apiserver.PharmacistApiServer;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Issue 7 job 3: the chat screen and the plugins of its input panel. */
@RunWith(RobolectricTestRunner.class)
public class ConversationPluginsTest {

    /**
     * Kept so tests can read and edit the server's stored records.
     */
    private PharmacistApiServer server;

    @Before
    public void setUp() {
        server = TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    @Test
    public void viewRecordsFetchesThePatientAndOpensTheRecordsWithTheRealName() {
        // Module type 3 offers the view-records plugin but not end-consultation, which the null
        // lookup below confirms.
        AppContext.getInstance().unregisterDefaultExtensionModules();
        AppContext.getInstance().registerModuleType3();
        ConversationActivity chat = openChat("u10001#1", "张伟");
        assertEquals("张伟", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertNull(findText(chat.getWindow().getDecorView(), "结束问诊"));

        findText(chat.getWindow().getDecorView(), "查看病历").performClick();

        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] records = {null};
        assertTrue(TestApi.idleUntil(() -> {
            // Every started intent is drained on each poll, since the chat may start other
            // activities before the records screen.
            for (Intent next; (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && UserIllnessListActivity.class.getName().equals(next.getComponent().getClassName())) {
                    records[0] = next;
                }
            }
            return records[0] != null;
        }, 5000));
        // The patient's id and name reach the records screen as the "userid" and "username"
        // extras.
        assertEquals("u10001#1", records[0].getStringExtra("userid"));
        assertEquals("张伟", records[0].getStringExtra("username"));
    }

    @Test
    public void endConsultationTellsTheServerClosesTheChatAndSendsAFinishMessage() {
        AppContext.getInstance().unregisterDefaultExtensionModules();
        // Module type 1 includes the end-consultation plugin.
        AppContext.getInstance().registerModuleType1();
        ConversationActivity chat = openChat("u10003#1", "王芳");

        findText(chat.getWindow().getDecorView(), "结束问诊").performClick();

        assertTrue(TestApi.idleUntil(chat::isFinishing, 5000));
        // The server marks the patient's askStatus as "end" before the chat closes.
        assertEquals("end", server.find("patients", "uuId", "u10003#1").get("askStatus").getAsString());
        List<Message> messages = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "u10003#1");
        // The finish message is the last one stored in the conversation, and its content is "2".
        FinishMessage finish = (FinishMessage) messages.get(messages.size() - 1).getContent();
        assertEquals("2", finish.getContent());
    }

    @Test
    public void leavingTheChatBeforeTheServerAnswersStillSendsTheFinishMessage() {
        AppContext.getInstance().unregisterDefaultExtensionModules();
        AppContext.getInstance().registerModuleType1();
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "u10002#1", "李娜");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        findText(chat.get().getWindow().getDecorView(), "结束问诊").performClick();
        // The activity is destroyed straight after the click, with no idling, so the server reply
        // arrives after the chat has gone.
        chat.pause().stop().destroy();

        // The finish message must still be stored even though the screen that requested it no
        // longer exists.
        assertTrue(TestApi.idleUntil(() -> {
            List<Message> messages = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "u10002#1");
            return !messages.isEmpty() && messages.get(messages.size() - 1).getContent() instanceof FinishMessage;
        }, 5000));
    }

    @Test
    public void addToContactsConfirmsAndAddsThePatientOnTheServer() {
        TestApi.login("zhouyao");
        JsonArray patients = server.find("pharmacists", "account", "zhouyao").getAsJsonArray("patients");
        // The patient with id 10002 is removed from this pharmacist's contacts on the server, so
        // that adding the patient can be observed.
        patients.remove(new JsonPrimitive(10002L));
        AppContext.getInstance().unregisterDefaultExtensionModules();
        // Registers only a module built with argument 5, which provides the add-to-contacts
        // plugin.
        RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule(5));
        ConversationActivity chat = openChat("u10002#1", "李娜");

        findText(chat.getWindow().getDecorView(), "添加通讯录").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定添加到通讯录吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.bt_confirm).performClick();

        assertTrue(TestApi.idleUntil(() -> "成功添加好友".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The check reads the same array the test edited, so it passes only once the server's add
        // reaches that array.
        assertTrue(patients.contains(new JsonPrimitive(10002L)));
    }

    @Test
    public void cameraAsksForPermissionsShowsTheDeniedOnesAndSendsTheCapturedPhotoOnceGranted() {
        AppContext.getInstance().unregisterDefaultExtensionModules();
        AppContext.getInstance().registerModuleType2();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage read and camera are denied, so opening the camera has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        // Answered storage access, so the chat's own request is not still open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConversationActivity chat = openChat("d20001#2", "医生");

        findText(chat.getWindow().getDecorView(), "拍摄").performClick();
        // Only the low 16 bits of the recorded code are compared, since fragment permission
        // requests carry the fragment's own code there.
        assertEquals(0xFF, shadowOf(chat).getLastRequestedPermission().requestCode & 0xFFFF);
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The answer is fed to the conversation fragment with the first permission granted and the
        // second denied.
        fragment.onRequestPermissionsResult(0xFF, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denied.isShowing());
        // The dialog lists only the denied permission, by its short name without the package
        // prefix.
        assertEquals("CAMERA", shadowOf(denied).getMessage().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int before = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d20001#2").size();
        findText(chat.getWindow().getDecorView(), "拍摄").performClick();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(IMTakePhotoActivity.class.getName(), capture.getComponent().getClassName());
        // A cancelled capture adds no message to the conversation.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(before, RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d20001#2").size());

        // The photo the capture screen returns goes to this conversation as an image message.
        findText(chat.getWindow().getDecorView(), "拍摄").performClick();
        capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The test builds the result URI itself, so the check below can compare it with the URI in
        // the sent message.
        Uri photo = Uri.fromFile(new File(chat.getExternalCacheDir(), "photo.jpg"));
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(photo));
        TestApi.idleUntil(() -> true, 0);
        List<Message> messages = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d20001#2");
        assertEquals(before + 1, messages.size());
        // The new message sits at index before, just after the existing messages. For example,
        // with 0 messages beforehand it is at index 0.
        assertEquals(photo, ((ImageMessage) messages.get(before).getContent()).getLocalUri());
    }

    @Test
    public void takePhotoReturnsTheCapturedFile() throws Exception {
        // Creating the activity immediately starts a camera intent for a result, with an output
        // URI in EXTRA_OUTPUT.
        IMTakePhotoActivity activity = Robolectric.buildActivity(IMTakePhotoActivity.class).setup().get();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands for the camera app writing the photo where the output URI points.
        File target = new File(activity.getExternalCacheDir(), output.getLastPathSegment());
        // The stream is closed before the result is delivered, so the three bytes are already in
        // the file.
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(new byte[]{1, 2, 3});
        }

        // The result carries no data intent, so the activity has to use the output location it
        // chose itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The activity finishes with RESULT_OK and returns the file's path as the data URI.
        assertEquals(target.getPath(), shadowOf(activity).getResultIntent().getData().getPath());
    }
}
