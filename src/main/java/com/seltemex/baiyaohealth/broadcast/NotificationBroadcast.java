package com.seltemex.baiyaohealth.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltemex.baiyaohealth.service.NotificationService;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the delete intent NotificationService puts on each notification: the message's raw JSON
 * under "MSG" and the action code under "ACTION", 11 when the notification was dismissed.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("ACTION", -1);
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            if (action == ACTION_DISMISS) {
                // 通知被清除
                UTrack.getInstance(context).setClearPrevMessage(true);
                UTrack.getInstance(context).trackMsgDismissed(msg);
                // Already reported, so the next notification does not report it again.
                NotificationService.lastMessage = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
