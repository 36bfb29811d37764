package com.seltemex.baiyaohealth.rongcloud.message;

import io.rong.imlib.MessageTag;

/**
 * Chat message telling the other side that the consultation has ended.
 */
@MessageTag(value = "BYH:FinishMsg", flag = MessageTag.ISCOUNTED)
public class FinishMessage extends TextContentMessage {

    private FinishMessage(String content) {
        super(content);
    }

    public FinishMessage(byte[] data) {
        super(data);
    }

    public static FinishMessage obtain(String content) {
        return new FinishMessage(content);
    }
}
