/*
 * Holds the text of the app's custom chat messages and converts it to and from UTF-8 JSON bytes:
 * encode writes the bytes, and the byte[] constructor reads them back.
 */
package com.seltemex.baiyaohealth.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's custom chat messages. The content travels as the JSON object {"content": ...}.
 */
public abstract class TextContentMessage extends MessageContent {

    private String content;

    protected TextContentMessage(String content) {
        this.content = content;
    }

    protected TextContentMessage(byte[] data) {
        try {
            // optString yields an empty string, not null, when the key is missing; bytes that do
            // not form a JSON object throw instead.
            content = new JSONObject(new String(data, Charset.forName("UTF-8"))).optString("content");
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of the decoding constructor need no JSONException
            // handling.
            throw new IllegalArgumentException(e);
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            // put with a null value leaves the key out, so a null content encodes as {} and
            // decodes back as an empty string.
            return new JSONObject().put("content", content).toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
