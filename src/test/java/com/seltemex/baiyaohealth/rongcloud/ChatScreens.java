package com.seltemex.baiyaohealth.rongcloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

/** Opens chats as the app does and finds views in them by their text. */
final class ChatScreens {

    private ChatScreens() {
    }

    /** Opens the chat through RongIM.startPrivateChat and the intent it starts. */
    static ConversationActivity openChat(String targetId, String title) {
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), targetId, title);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** The first TextView under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
