/*
 * Conversation list adapter that, before each row is bound, marks discussion-group conversations
 * so their unread messages show only as a remind indicator. Other conversation types and null data
 * pass to the parent unchanged; newView only delegates.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表适配器，讨论组的未读消息只显示提醒
 */
public class DiscussionConversationAdapter extends ConversationListAdapter {

    public DiscussionConversationAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View view, int position, UIConversation data) {
        // The flag is set on the UIConversation before super.bindView so the parent's binding
        // reads it.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            //讨论组下的未读消息只显示提醒
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(view, position, data);
    }
}
