package com.seltemex.baiyaohealth.rongcloud;

import android.content.Context;
import android.view.View;

import com.seltemex.baiyaohealth.AppContext;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Picks which input panel plugins are registered each time a conversation in the list is clicked.
 */
public class ConversationListListener implements RongIM.ConversationListBehaviorListener {

    /**
     * 当点击会话Item后执行该方法。
     *
     * @param context 上下文。
     * @param view    触发点击的View。
     * @param data    被点击的会话 id、会话类型等信息。
     * @return true 拦截事件，false 未拦截。
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation data) {
        String targetId = data.getConversationTargetId();
        String uid = AppContext.getInstance().getPreference("user.uid");

        // 根据本人与对方 id 的身份后缀切换输入面板的扩展模块
        if (uid.endsWith("2") && targetId.endsWith("1")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType1();
        } else if (uid.endsWith("2") && targetId.endsWith("3")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType2();
        } else if (uid.endsWith("3") && targetId.endsWith("1")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType3();
        } else if (uid.endsWith("3") && targetId.endsWith("2")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType4();
        }

        // Returning false lets the library open the conversation as usual after the modules are
        // switched.
        return false;
    }

    /**
     * 当长按会话Item后执行该方法。
     *
     * @param context 上下文。
     * @param view    触发长按的View。
     * @param data    被长按的会话 id、会话类型等信息。
     * @return true 拦截事件，false 未拦截。
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation data) {
        return false;
    }

    /**
     * 当点击会话头像后，执行此方法。
     *
     * @param context              上下文。
     * @param conversationType     被点击的头像所在会话的会话类型。
     * @param userInfo             被点击的头像所在会话的会话 Id。
     * @return true 拦截事件，false 未拦截。
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userInfo) {
        return false;
    }

    /**
     * 当长按会话头像后，执行此方法。
     *
     * @param context              上下文。
     * @param conversationType     被长按的头像所在会话的会话类型。
     * @param userInfo             被长按的头像所在会话的会话 Id。
     * @return true 拦截事件，false 未拦截。
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String userInfo) {
        return false;
    }
}
