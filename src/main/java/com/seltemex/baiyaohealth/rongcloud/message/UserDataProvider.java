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
 * Shows a UserDataMessage in the chat: a title and its content.
 */
@ProviderTag(messageContent = UserDataMessage.class)
public class UserDataProvider extends IContainerItemProvider.MessageProvider<UserDataMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message, group, false);
        ((TextView) view.findViewById(R.id.custom_message_title)).setText(R.string.im_user_data_title);
        return view;
    }

    @Override
    public void bindView(View view, int position, UserDataMessage content, Message message) {
        ((TextView) view.findViewById(R.id.custom_message_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(UserDataMessage content) {
        return new SpannableString("[患者资料]");
    }
}
