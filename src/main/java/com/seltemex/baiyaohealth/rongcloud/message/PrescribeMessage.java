/*
 * Carries the text of a prescription suggestion in the chat under the tag BYH:PrescribeMsg; obtain
 * builds one to send, and the byte[] constructor rebuilds one from received JSON through
 * TextContentMessage.
 */
package com.seltemex.baiyaohealth.rongcloud.message;

import io.rong.imlib.MessageTag;

/**
 * Chat message carrying a prescription suggestion.
 */
@MessageTag(value = "BYH:PrescribeMsg", flag = MessageTag.ISCOUNTED)
public class PrescribeMessage extends TextContentMessage {

    private PrescribeMessage(String content) {
        super(content);
    }

    public PrescribeMessage(byte[] data) {
        super(data);
    }

    public static PrescribeMessage obtain(String content) {
        return new PrescribeMessage(content);
    }
}
