package com.seltemex.baiyaohealth.rongcloud.message;

import android.view.View;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.Message;

/**
 * Shows a FinishMessage in the chat: its title only.
 */
@ProviderTag(messageContent = FinishMessage.class)
public class FinishMsgProvider extends TextContentProvider<FinishMessage> {

    public FinishMsgProvider() {
        super(R.string.im_finish_title, "[问诊已结束]");
    }

    @Override
    public void bindView(View view, int position, FinishMessage content, Message message) {
        // The content is a code for the other app, not text for the reader.
        view.findViewById(R.id.custom_message_content).setVisibility(View.GONE);
    }
}
