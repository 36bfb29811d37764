package com.seltemex.baiyaohealth.rongcloud.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Shows a FinishMessage in the chat: its title only.
 */
@ProviderTag(messageContent = FinishMessage.class)
public class FinishMsgProvider extends IContainerItemProvider.MessageProvider<FinishMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message, group, false);
        ((TextView) view.findViewById(R.id.custom_message_title)).setText(R.string.im_finish_title);
        return view;
    }

    @Override
    public void bindView(View view, int position, FinishMessage content, Message message) {
        // The content is a code for the other app, not text for the reader.
        view.findViewById(R.id.custom_message_content).setVisibility(View.GONE);
    }

    @Override
    public Spannable getContentSummary(FinishMessage content) {
        return new SpannableString("[问诊已结束]");
    }
}
