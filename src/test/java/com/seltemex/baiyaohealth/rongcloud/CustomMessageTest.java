/*
 * Sends a UserDataMessage and a PrescribeMessage through the IM client, reads them back from the
 * stored conversation, then opens the chat and renders the last two rows through their message
 * providers to check the title and content each one shows.
 */
package com.seltemex.baiyaohealth.rongcloud;

import static com.seltemex.baiyaohealth.rongcloud.ChatScreens.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.rongcloud.message.PrescribeMessage;
import com.seltemex.baiyaohealth.rongcloud.message.UserDataMessage;
import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Issue 7 job 4: the custom messages travel encoded and show in the chat through their providers. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    @Test
    public void userDataAndPrescribeMessagesAreDecodedAndShownInTheChat() {
        UserDataMessage userData = UserDataMessage.obtain("高血压，青霉素过敏");
        RongIM.getInstance().sendMessage(Message.obtain("u10001#1", Conversation.ConversationType.PRIVATE, userData), null, null, null);
        RongIM.getInstance().sendMessage(Message.obtain("u10001#1", Conversation.ConversationType.PRIVATE,
                PrescribeMessage.obtain("氨氯地平 5mg 每日一次")), null, null, null);
        List<Message> sent = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "u10001#1");
        // Two messages were just sent, so the user-data message is second from last.
        UserDataMessage decoded = (UserDataMessage) sent.get(sent.size() - 2).getContent();
        // Being a different object with equal content shows the message was encoded and decoded,
        // not stored as the same instance.
        assertNotSame(userData, decoded);
        assertEquals("高血压，青霉素过敏", decoded.getContent());

        ConversationActivity chat = openChat("u10001#1", "张伟");
        // The conversation container holds its message list as its first child.
        ListView list = (ListView) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(0);
        int count = list.getAdapter().getCount();
        // Rows count-2 and count-1 are the two messages in the order they were sent.
        View userDataRow = list.getAdapter().getView(count - 2, null, list);
        View prescribeRow = list.getAdapter().getView(count - 1, null, list);
        assertEquals("患者资料", text(userDataRow, R.id.custom_message_title));
        assertEquals("高血压，青霉素过敏", text(userDataRow, R.id.custom_message_content));
        assertEquals("处方建议", text(prescribeRow, R.id.custom_message_title));
        assertEquals("氨氯地平 5mg 每日一次", text(prescribeRow, R.id.custom_message_content));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
