// Stand-in for the RongCloud IM kit entry point. There is no IM service: it keeps the user infos,
// each user's conversations and the messages sent in memory, keeps the registered message types
// and item templates, and opens the app's conversation screen through its "rong://" intent filter.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

public class RongIM {

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);
    }

    private static final RongIM instance = new RongIM();
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<UIConversation>> conversationTemplates = new HashMap<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    /** Each user's conversations, under the id of the user who was current when they were recorded. */
    private final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    private final DataSetObservable observable = new DataSetObservable();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Only the image message type and its template are registered; the library's init also reads
     * the app key from the manifest and registers its text, voice and other built-in types.
     */
    public static void init(Context context) {
        registerMessageType(ImageMessage.class);
        registerMessageTemplate(new ImageMessageItemProvider());
        if (RongExtensionManager.getInstance().getExtensionModules().isEmpty()) {
            RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        instance.messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        instance.messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        UserInfo current = instance.currentUserInfo;
        // The library's connect gets the user id back from the server for the token; here the
        // current user's id, or null when none is set, is handed to RongIMClient instead.
        RongIMClient.connect(token, current != null ? current.getUserId() : null, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<UIConversation> provider) {
        conversationTemplates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(), provider);
    }

    /** The template for this conversation type, or a plain private one when none is registered. */
    public IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        IContainerItemProvider.ConversationProvider<UIConversation> provider = conversationTemplates.get(type.getName());
        if (provider == null) {
            provider = new PrivateConversationProvider();
            conversationTemplates.put(type.getName(), provider);
        }
        return provider;
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentType) {
        return messageTemplates.get(contentType);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
        observable.notifyChanged();
    }

    /**
     * An id never passed to refreshUserInfoCache gives null and nothing is fetched, whereas the
     * library asks its registered user info provider and reports the answer later.
     */
    public UserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens rong://<package>/conversation/<type>?targetId=..&title=.. with the app's VIEW filter. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Records the message in its conversation (encoded and decoded again through its registered
     * type), then reports it attached and sent.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        if (messageAttachedUserInfo) {
            content.setUserInfo(currentUserInfo);
        }
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type != null) {
            try {
                Constructor<? extends MessageContent> decoder = type.getConstructor(byte[].class);
                MessageContent decoded = decoder.newInstance((Object) content.encode());
                decoded.setUserInfo(content.getUserInfo());
                message.setContent(decoded);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot decode " + objectName, e);
            }
        }
        message.setObjectName(objectName);
        message.setSenderUserId(currentUserInfo != null ? currentUserInfo.getUserId() : null);
        message.setSentTime(System.currentTimeMillis());

        String key = message.getConversationType().getName() + ":" + message.getTargetId();
        LinkedHashMap<String, Conversation> userConversations = currentUserConversations();
        Conversation conversation = userConversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversation.getMessages().add(message);
        userConversations.put(key, conversation);
        observable.notifyChanged();

        // Both callbacks run at once on the calling thread and onError is never called; the
        // library calls onSuccess or onError only after the server answers.
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    private LinkedHashMap<String, Conversation> currentUserConversations() {
        String userId = currentUserInfo != null ? currentUserInfo.getUserId() : null;
        if (!conversations.containsKey(userId)) {
            conversations.put(userId, new LinkedHashMap<String, Conversation>());
        }
        return conversations.get(userId);
    }

    /** The current user's conversations, the one with the latest message first. */
    public List<Conversation> getConversationList() {
        // Only conversations with a message sent through this class appear, as nothing is
        // received, and the list is returned directly where the library delivers it through a
        // result callback.
        List<Conversation> list = new ArrayList<>(currentUserConversations().values());
        java.util.Collections.reverse(list);
        return list;
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Conversation conversation = currentUserConversations().get(type.getName() + ":" + targetId);
        return conversation == null ? new ArrayList<Message>() : new ArrayList<>(conversation.getMessages());
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void disconnect() {
        RongIMClient.disconnect();
    }
}
