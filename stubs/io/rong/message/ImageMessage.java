// Stand-in for the RongCloud IM image message: the URI of a picked image, encoded as JSON.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Encodes and decodes only the local path as JSON, and obtain takes one URI; RongCloud's image
 * message also carries a thumbnail and a remote image URI, and its obtain takes a thumbnail URI as
 * well as a local one.
 */
@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {

    private Uri localUri;

    private ImageMessage(Uri localUri) {
        this.localUri = localUri;
    }

    public ImageMessage(byte[] data) {
        try {
            localUri = Uri.parse(new JSONObject(new String(data, Charset.forName("UTF-8"))).getString("localPath"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ImageMessage obtain(Uri localUri) {
        return new ImageMessage(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localPath", localUri.toString()).toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
