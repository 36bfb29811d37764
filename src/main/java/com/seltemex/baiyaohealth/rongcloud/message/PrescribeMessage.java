package com.seltemex.baiyaohealth.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a prescription suggestion. Its content travels as the JSON object {"content": ...}.
 */
@MessageTag(value = "BYH:PrescribeMsg", flag = MessageTag.ISCOUNTED)
public class PrescribeMessage extends MessageContent {

    private String content;

    private PrescribeMessage(String content) {
        this.content = content;
    }

    public PrescribeMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, Charset.forName("UTF-8"))).optString("content");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static PrescribeMessage obtain(String content) {
        return new PrescribeMessage(content);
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
