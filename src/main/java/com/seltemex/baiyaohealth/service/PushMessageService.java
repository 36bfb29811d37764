/*
 * Receives push messages from the push SDK, refreshes the unread count, and starts
 * NotificationService with the raw "body" JSON in the "UmengMsg" extra, where it is parsed and
 * shown.
 */
package com.seltemex.baiyaohealth.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seltemex.baiyaohealth.util.UnreadMessageManager;
import com.umeng.message.UmengMessageService;

public class PushMessageService extends UmengMessageService {

    private String tag = getClass().getSimpleName();

    @Override
    public void onMessage(Context context, Intent intent) {
        // The unread count is synced for every incoming message, before its body is read.
        UnreadMessageManager.getInstance().syncPushCount();
        String message = intent.getStringExtra("body");

        Log.e(tag, "onMessage: " + message);

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, NotificationService.class);
        serviceIntent.putExtra("UmengMsg", message);
        context.startService(serviceIntent);
    }
}
