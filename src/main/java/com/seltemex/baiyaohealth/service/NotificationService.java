/*
 * Turns a push message's JSON body into one system notification. onStartCommand parses the
 * "UmengMsg" extra into a UMessage and reports the previously shown message as dismissed.
 * showNotification then cancels every notification this app has posted and posts the new one. The
 * static lastMessage carries the previous message from one start to the next. A tap launches the
 * intent that buildIntentFromData derives from the message URL, and a swipe-away sends a broadcast
 * to NotificationBroadcast.
 */
package com.seltemex.baiyaohealth.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.broadcast.NotificationBroadcast;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.model.PushMessageBeanDao;
import com.seltemex.baiyaohealth.ui.PrescriptionReviewActivity;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service {
    private static final String TAG = "com.seltemex.baiyaohealth.service.NotificationService";

    private PushMessageBeanDao pushMessageBeanDao;

    // 通知栏只展示最新的一条
    public static UMessage lastMessage;

    @Override
    public void onCreate() {
        super.onCreate();
        pushMessageBeanDao = AppContext.getInstance().getDaoSession().getPushMessageBeanDao();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent when it restarts the service; there is no message to
        // read then, so only the default result is returned.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String msg = intent.getStringExtra("UmengMsg");

        try {
            // A body that is not valid JSON throws JSONException, caught below, and then no
            // notification is posted.
            UMessage umMessage = new UMessage(new JSONObject(msg));
            // lastMessage is null only until the first message has been shown in this process.
            // After that, the previous message is reported dismissed, because showNotification is
            // about to cancel it.
            if (lastMessage != null) {
                // 取消上一个通知
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(lastMessage);
            }
            // 构造通知内容
            showNotification(umMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private void showNotification(UMessage message) {
        // A Random seeded with nanoTime gives each notification an id that is unlikely to repeat.
        // The id may be negative, which notify accepts.
        int id = new Random(System.nanoTime()).nextInt();
        lastMessage = message;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, so only the newest message
        // stays in the shade.
        manager.cancelAll();

        NotificationCompat.Builder builder = null;
        // From API 26 a notification needs a channel. Creating channel "1" again on later messages
        // does not make a duplicate channel.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "1";
            String name="YSYS";
            int importance= NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.enableLights(true);
            channel.setLightColor(getResources().getColor(R.color.app_main_color));

            channel.setShowBadge(true);

            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            // Below API 26 the channel id is not used, so null is passed.
            builder = new NotificationCompat.Builder(this, null);
        }

        builder.setContentTitle(message.title)
                .setContentText(message.text)
                .setTicker(message.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        // The tap and delete actions are set directly on the built Notification's fields, not
        // through the builder.
        Notification notification = builder.getNotification();
        // 跳转界面
        PendingIntent contentIntent = createClickIntent(this, message);
        PendingIntent deleteIntent = createDeleteIntent(this, message);
        notification.deleteIntent = deleteIntent;
        notification.contentIntent = contentIntent;
        // 发送通知栏
        manager.notify(id, notification);
    }

    /**
     * The tap target comes from the message extras. FLAG_CANCEL_CURRENT replaces any earlier
     * pending intent with the same request code. The click is reported to UTrack here, when the
     * notification is built, not when it is tapped.
     */
    public PendingIntent createClickIntent(Context context, UMessage message) {
        Intent intent = buildIntentFromData(message.extra);
        // The cast keeps only the low 32 bits of the current millis, so the request code changes
        // every millisecond.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent clickIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        UTrack.getInstance(context).setClearPrevMessage(true);
        UTrack.getInstance(context).trackMsgClick(message);

        return clickIntent;
    }

    public PendingIntent createDeleteIntent(Context context, UMessage message) {
        Intent intentDelete = new Intent();
        intentDelete.setClass(context, NotificationBroadcast.class);
        // The whole raw message JSON travels in the "MSG" extra, and the dismiss action travels in
        // "ACTION".
        intentDelete.putExtra("MSG", message.getRaw().toString());
        intentDelete.putExtra("ACTION", NotificationBroadcast.ACTION_DISMISS);
        // Adding 1 keeps this request code different from the click code taken in the same
        // millisecond.
        int requestCode = (int) (System.currentTimeMillis()+1);
        return PendingIntent.getBroadcast(context, requestCode,
                intentDelete, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Intent buildIntentFromData(Map<String,String> data){
        // The "data" extra holds a JSON string that is parsed into a PushMessageBean. The bean's
        // message URL decides where a tap leads.
        PushMessageBean pushMessageBean = JsonUtil.fromJson(data.get("data"), PushMessageBean.class);
        String url = pushMessageBean.getMessageUrl();
        // A message without a URL is read as an empty one, which routes nowhere.
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        String guid = uri.getQueryParameter("guid");

        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        // String concatenation turns the bean's guid into text, so a null guid becomes "null".
        intent.putExtra("push_guid", ""+pushMessageBean.getGuid());
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Only a scheme starting with "ysjk", the host "pharmacist" and the path
        // "/prescriptionsubmit" set a target class. Any other URL leaves the intent with no
        // component.
        if (scheme != null && scheme.startsWith("ysjk")) {

            if ("pharmacist".equals(host)) {
                switch (path) {
                    case "/prescriptionsubmit"://提交处方
                        intent.setClass(this, PrescriptionReviewActivity.class);
                        break;
                }
            }
        }
        return intent;
    }


}
