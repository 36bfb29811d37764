package com.seltemex.baiyaohealth.rongcloud.message;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a PrescribeMessage in the chat: a title and its content.
 */
@ProviderTag(messageContent = PrescribeMessage.class)
public class PrescribeProvider extends TextContentProvider<PrescribeMessage> {

    public PrescribeProvider() {
        super(R.string.im_prescribe_title, "[处方建议]");
    }
}
