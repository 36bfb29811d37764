package com.seltemex.baiyaohealth.rongcloud.message;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a UserDataMessage in the chat: a title and its content.
 */
@ProviderTag(messageContent = UserDataMessage.class)
public class UserDataProvider extends TextContentProvider<UserDataMessage> {

    public UserDataProvider() {
        super(R.string.im_user_data_title, "[患者资料]");
    }
}
