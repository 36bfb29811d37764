package com.seltemex.baiyaohealth.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message telling the other side that the consultation has ended. Its content travels as the JSON object {"content": ...}.
 */
@MessageTag(value = "BYH:FinishMsg", flag = MessageTag.ISCOUNTED)
public class FinishMessage extends MessageContent {

    private String content;

    private FinishMessage(String content) {
        this.content = content;
    }

    public FinishMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, Charset.forName("UTF-8"))).optString("content");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static FinishMessage obtain(String content) {
        return new FinishMessage(content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
