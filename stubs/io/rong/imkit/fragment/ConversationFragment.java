// Stand-in for the RongCloud IM kit chat fragment: the messages of the conversation named by the
// activity's "rong://.../conversation/<type>?targetId=.." URI, each drawn by its message template,
// above the RongExtension input panel.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        conversationType = Conversation.ConversationType.setValue(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext());
        extension.setFragment(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RongIM.getInstance().registerObserver(observer);
        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().unregisterObserver(observer);
        super.onDestroyView();
    }

    private void reload() {
        messages.clear();
        messages.addAll(RongIM.getInstance().getMessages(conversationType, targetId));
        // Each change reloads the whole message list from RongIM in this stub, whereas the kit
        // loads older history in pages as the user scrolls up.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!extension.onRequestPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public String getTargetId() {
        return targetId;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
            if (provider == null) {
                TextView view = new TextView(parent.getContext());
                view.setText(message.getObjectName());
                return view;
            }
            View view = provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, message.getContent(), message);
            return view;
        }
    }
}
