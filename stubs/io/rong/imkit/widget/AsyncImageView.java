// Stand-in for the RongCloud IM kit avatar/image view: an image view that can load the picture
// behind a URI off the main thread.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class AsyncImageView extends ImageView {

    private Uri uri;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture behind the URI once read; one that can't be read leaves the view empty. */
    public void load(final Uri uri) {
        this.uri = uri;
        setImageDrawable(null);
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // unreadable: stays empty
                }
                final Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(AsyncImageView.this.uri) && loaded != null) {
                            setImageBitmap(loaded);
                        }
                    }
                });
            }
        }).start();
    }
}
