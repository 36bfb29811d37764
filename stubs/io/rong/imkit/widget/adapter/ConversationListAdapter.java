// Stand-in for the RongCloud IM kit conversation list adapter: the kept conversations, each row
// drawn by the template registered for its conversation type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
        reload();
    }

    /** Takes the conversations kept by RongIM again, the latest first. */
    public void reload() {
        conversations.clear();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            conversations.add(UIConversation.obtain(conversation));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return RongIM.getInstance().getConversationTemplate(getItem(position).getConversationType()).newView(context, group);
    }

    protected void bindView(View view, int position, UIConversation data) {
        RongIM.getInstance().getConversationTemplate(data.getConversationType()).bindView(view, position, data);
    }
}
