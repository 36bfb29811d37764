// Stand-in for the RongCloud IM kit private conversation row: title, time, latest message summary,
// and the block and read status marks.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.time = new TextView(context);
        holder.content = new TextView(context);
        holder.notificationBlockImage = new ImageView(context);
        holder.readStatus = new ImageView(context);
        view.addView(holder.title);
        view.addView(holder.time);
        view.addView(holder.content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(getTitle(data.getConversationTargetId()));
        holder.time.setText(DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
        holder.content.setText(getSummary(data));
        // The do-not-disturb mark is always hidden in this stub, whereas the kit shows it for a
        // conversation whose notifications are blocked.
        holder.notificationBlockImage.setVisibility(View.GONE);
        holder.readStatus.setVisibility(data.getUnReadMessageCount() > 0
                && data.getUnReadType() != UIConversation.UnreadRemindType.NO_REMIND ? View.VISIBLE : View.GONE);
    }

    @Override
    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent();
    }

    @Override
    public String getTitle(String targetId) {
        UserInfo userInfo = RongIM.getInstance().getUserInfo(targetId);
        return userInfo != null ? userInfo.getName() : targetId;
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo userInfo = RongIM.getInstance().getUserInfo(targetId);
        return userInfo != null ? userInfo.getPortraitUri() : null;
    }
}
