// Stand-in for the RongCloud IM kit conversation list fragment: the kept conversations through its
// adapter; a tap is offered to the conversation list behaviour listener first and, unless it takes
// it, opens the chat.
package io.rong.imkit.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            adapter.reload();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getContext(), view, conversation)) {
                    RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                            conversation.getConversationTargetId(), conversation.getUIConversationTitle());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                // With no listener, or one that declines, a long press does nothing in this stub,
                // whereas the kit itself then shows its menu for pinning or removing the
                // conversation.
                return listener != null && listener.onConversationLongClick(getContext(), view, adapter.getItem(position));
            }
        });
        RongIM.getInstance().registerObserver(observer);
        adapter.reload();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().unregisterObserver(observer);
        super.onDestroyView();
    }
}
