/*
 * Carries the patient's data as text in the chat under the tag BYH:UserDataMsg; obtain builds one
 * to send, and the byte[] constructor rebuilds one from received JSON through TextContentMessage.
 */
package com.seltemex.baiyaohealth.rongcloud.message;

import io.rong.imlib.MessageTag;

/**
 * Chat message carrying the patient's data.
 */
@MessageTag(value = "BYH:UserDataMsg", flag = MessageTag.ISCOUNTED)
public class UserDataMessage extends TextContentMessage {

    private UserDataMessage(String content) {
        super(content);
    }

    public UserDataMessage(byte[] data) {
        super(data);
    }

    public static UserDataMessage obtain(String content) {
        return new UserDataMessage(content);
    }
}
