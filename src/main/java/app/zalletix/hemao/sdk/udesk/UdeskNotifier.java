/*
 * Shows a system notification for a new chat message, then posts an IMEmptyHolder event on the
 * default EventBus. The notification id is the current customer id, so each new message replaces
 * the previous one. An id of -1 suppresses both the notification and the event. Tapping the
 * notification opens the chat activity.
 */
package app.zalletix.hemao.sdk.udesk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.sdk.IM.IMEmptyHolder;

import com.sylarix.udesk.activity.UdeskChatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Push messages notifier
 */
public class UdeskNotifier {
    private static UdeskNotifier instance = null;

    private UdeskNotifier() {}

    public static UdeskNotifier getInstance() {
        if (instance == null){
            instance = new UdeskNotifier();
        }

        return instance;
    }

    public void showNotification(Context context, String content) {
        int notificationId = AppConfig.getCustomerId();
        if(notificationId == -1){
            return;
        }

        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, UdeskChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // update it in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = null;

        // From API 26 a channel is required. Creating a channel again with the same id does not
        // make a second channel, so doing it for each message is harmless.
        if(android.os.Build.VERSION.SDK_INT >= 26){
            NotificationChannel channel = new NotificationChannel("LdyUdesk", "客服消息", NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, "LdyUdesk").setChannelId("LdyUdesk");
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("客服消息：")
                .setContentText(content)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());

        // The same customer-based id is used each time, so a newer notification replaces the older
        // one.
        mManager.notify(notificationId, builder.build());


        // 无痕刷新
        EventBus.getDefault().post(new IMEmptyHolder());
    }
}
