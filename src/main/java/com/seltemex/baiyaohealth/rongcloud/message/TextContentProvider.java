/*
 * Renders the app's custom chat messages. newView inflates item_custom_message and sets the title,
 * bindView fills in the content each time a row is bound, and getContentSummary returns the fixed
 * summary whatever the content. Each subclass chooses its title resource and summary through the
 * constructor.
 */
package com.seltemex.baiyaohealth.rongcloud.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Shows one of the app's custom messages in the chat: a title and its content, and a fixed summary
 * in the conversation list.
 */
public abstract class TextContentProvider<T extends TextContentMessage> extends IContainerItemProvider.MessageProvider<T> {

    private final int titleRes;
    private final String summary;

    protected TextContentProvider(int titleRes, String summary) {
        this.titleRes = titleRes;
        this.summary = summary;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The title is set here and not in bindView because it depends only on the provider, so a
        // reused view already shows the right title.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message, group, false);
        ((TextView) view.findViewById(R.id.custom_message_title)).setText(titleRes);
        return view;
    }

    /**
     * Subclasses may override this to change the content row; FinishMsgProvider overrides it to
     * hide the row.
     */
    @Override
    public void bindView(View view, int position, T content, Message message) {
        ((TextView) view.findViewById(R.id.custom_message_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(T content) {
        // A new string is built on every call; the message's own content never reaches the
        // conversation list.
        return new SpannableString(summary);
    }
}
