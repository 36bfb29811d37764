// Stand-in for the RongCloud IM kit conversation list row: a conversation with its title, latest
// message summary and time, as the list shows it.
package io.rong.imkit.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation conversation;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public static UIConversation obtain(Conversation conversation) {
        UIConversation uiConversation = new UIConversation();
        uiConversation.conversation = conversation;
        return uiConversation;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    /** The cached user name of the target, or the target id when none is cached. */
    public String getUIConversationTitle() {
        UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return userInfo != null ? userInfo.getName() : conversation.getTargetId();
    }

    /** The summary of the latest message through its registered template. */
    @SuppressWarnings("unchecked")
    public Spannable getConversationContent() {
        Message message = conversation.getLatestMessage();
        if (message == null) {
            return new SpannableString("");
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
        return provider != null ? provider.getContentSummary(message.getContent()) : new SpannableString(message.getObjectName());
    }

    public long getUIConversationTime() {
        Message message = conversation.getLatestMessage();
        return message == null ? 0 : message.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
