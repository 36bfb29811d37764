/*
 * Draws private-conversation rows in the conversation list with the app's own row layout and adds
 * a role label beside the standard fields. newView inflates the layout and stores a holder in the
 * view's tag. bindView lets the parent provider fill the standard fields, then reads the role
 * after '#' in the target id to set the label. The summary, title and portrait come unchanged from
 * the parent provider.
 */
package com.seltemex.baiyaohealth.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Registers this provider for conversations of type "private".
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationViewProvider extends PrivateConversationProvider {

    /**
     * Read once when the provider is created, so a later change to the stored uid is not seen by
     * this instance.
     */
    private final String uid = AppContext.getInstance().getPreference("user.uid");

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_private_conversation_provider, null);
        // The holder extends the parent provider's ViewHolder, so one tagged object carries both
        // the parent's fields and the extra identify label.
        ConversationViewHolder holder = new ConversationViewHolder();
        holder.title = view.findViewById(R.id.my_rc_conversation_title);
        holder.time = view.findViewById(R.id.my_rc_conversation_time);
        holder.content = view.findViewById(R.id.my_rc_conversation_content);
        holder.notificationBlockImage = view.findViewById(R.id.my_rc_conversation_msg_block);
        holder.readStatus = view.findViewById(R.id.my_rc_conversation_status);
        holder.identify = view.findViewById(R.id.my_rc_conversation_identify);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation uiConversation) {
        // The parent binding runs first, and only the identify label is set afterwards.
        super.bindView(view, position, uiConversation);

        //接下来这里进行修改UI资源。通过实例化这个VIewHolder 来获取id 进行相应UI 操作。
        String targetId = uiConversation.getConversationTargetId();


        Log.i("conversationTargetId", "bindView: targetId:" + targetId);

        ConversationViewHolder holder = (ConversationViewHolder) view.getTag();

        // The role after '#' picks the label: "abc#2" shows 医生, "abc#9" hides the label, and an id
        // with no '#' hides it too.
        if (targetId.contains("#")) {
            holder.identify.setVisibility(View.VISIBLE);

            if (targetId.split("#")[1].equals("1")) {
                holder.identify.setText("患者");
            } else if (targetId.split("#")[1].equals("2")) {
                holder.identify.setText("医生");
            } else if (targetId.split("#")[1].equals("3")) {
                holder.identify.setText("药师");
            } else {
                // Every path sets visibility explicitly, so a row bound earlier to another
                // conversation never keeps its old label.
                holder.identify.setVisibility(View.GONE);
            }
        } else {
            holder.identify.setVisibility(View.GONE);
        }
    }


    /**
     * 获取会话列表中的消息体内容。
     *
     * @param uiConversation
     * @return
     */
    @Override
    public Spannable getSummary(UIConversation uiConversation) {
        return super.getSummary(uiConversation);
    }

    /**
     * 获取会话的 title。
     *
     * @param targetId
     * @return
     */
    @Override
    public String getTitle(String targetId) {
        return super.getTitle(targetId);
    }

    /**
     * 获取会话头像的 URI。
     *
     * @param targetId
     * @return
     */
    @Override
    public Uri getPortraitUri(String targetId) {

        return super.getPortraitUri(targetId);
    }


    class ConversationViewHolder extends PrivateConversationProvider.ViewHolder {
        TextView identify;
    }

}
