// Stand-in for the RongCloud IM kit item templates: how a conversation list row and a chat message
// are drawn.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    interface ConversationProvider<T> extends IContainerItemProvider<T> {
        void bindView(View view, int position, T data);

        Spannable getSummary(T data);

        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<Message> {
        public abstract void bindView(View view, int position, T content, Message message);

        public abstract Spannable getContentSummary(T content);
    }
}
