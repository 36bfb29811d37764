// Stand-in for the RongCloud IM kit image message template: shows the sent image in the chat, loaded
// off the main thread.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        AsyncImageView view = new AsyncImageView(context, null);
        view.setAdjustViewBounds(true);
        view.setMaxHeight((int) (160 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * This stub loads the full local picture, whereas the kit's image item shows the message's
     * thumbnail.
     */
    @Override
    public void bindView(View view, int position, ImageMessage content, Message message) {
        ((AsyncImageView) view).load(content.getLocalUri());
    }

    @Override
    public Spannable getContentSummary(ImageMessage content) {
        return new SpannableString("[图片]");
    }
}
