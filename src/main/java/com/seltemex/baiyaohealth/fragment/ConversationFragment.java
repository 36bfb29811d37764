/*
 * Hosts the IM conversation list inside this fragment. Each time the view is created, it registers
 * a list behavior listener and a conversation template with RongIM. It then places a new
 * ConversationListFragment, using a DiscussionConversationAdapter, into the layout's container
 * through the child fragment manager.
 */
package com.seltemex.baiyaohealth.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.DiscussionConversationAdapter;
import com.seltemex.baiyaohealth.rongcloud.ConversationListListener;
import com.seltemex.baiyaohealth.rongcloud.PrivateConversationViewProvider;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;

/**
 * Main screen's conversation tab: the IM conversation list, drawn by DiscussionConversationAdapter
 * and PrivateConversationViewProvider; a tap goes through ConversationListListener.
 */
public class ConversationFragment extends Fragment {

    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        // The bundle is empty, so no argument configures the instance.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);

        // These are static or singleton RongIM calls, so they reach beyond this fragment and are
        // repeated each time the view is created.
        RongIM.setConversationListBehaviorListener(new ConversationListListener());
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationViewProvider());

        ConversationListFragment listFragment = new ConversationListFragment();
        listFragment.setAdapter(new DiscussionConversationAdapter(getContext()));
        // The child manager ties the list to this fragment's lifecycle, and replace removes any
        // list already in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.conversation_list_container, listFragment).commit();
        return view;
    }
}
