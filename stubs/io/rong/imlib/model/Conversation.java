// Stand-in for the RongCloud IM lib conversation: its type and target, and (kept in memory here)
// the messages sent in it.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM;

        /** The lower-case name used in conversation URIs and provider tags, e.g. "private". */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        public static ConversationType setValue(String name) {
            return valueOf(name.toUpperCase(Locale.US));
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
