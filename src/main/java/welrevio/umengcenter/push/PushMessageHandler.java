/*
 * Customizes how Umeng push messages are shown. Each notification message raises a running count
 * used as the app badge, notifies an optional MessageListener and may play a bundled ringtone. It
 * is then drawn with a custom layout for builder ID 1, or with the SDK default. Custom messages
 * appear as a toast on the main thread. The count persists across messages until resetCount, which
 * PushManager.resetCounter calls.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import welrevio.umengcenter.R;
import welrevio.umengcenter.push.stats.PushStats;

public class PushMessageHandler extends UmengMessageHandler {

    private Context context;
    private String channelId;
    private String channelName;
    /**
     * Incremented before each notification is built: three messages without a reset give badges 1,
     * 2 and 3, and the first message after resetCount gives 1.
     */
    private int count;
    /**
     * Static, so one Ringtone is shared by all handlers and built once from the first caller's
     * package.
     */
    private static Ringtone ringtone;
    private MessageListener listener;

    public PushMessageHandler(Context context, MessageListener listener) {
        // Empty strings serve as the channel ID and name.
        this(context, "", "", listener);
    }

    public PushMessageHandler(Context context, String channelId, String channelName, MessageListener listener) {
        this.context = context;
        this.channelId = channelId;
        this.listener = listener;
        this.channelName = channelName;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // A Toast needs a Looper thread, so the click tracking and toast are posted to the main
        // looper instead of running on the calling thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                UTrack.getInstance(context.getApplicationContext())
                        .trackMsgClick(msg);
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        count++;
        LogUtil.info("推送消息", msg.text + " ; builderId == " + msg.builder_id);
        if (null != listener) {
            listener.onMessageReceived(msg);
        }
        //快速送通知播放提示音
        Map<String, String> extra = msg.extra;
        // The ringtone plays only when the extras contain the noti_CustomerOrder key and the text
        // contains 快速送; the null and empty checks keep a missing map or text from throwing.
        if (null != extra && extra.containsKey("noti_CustomerOrder")
                && !StringUtil.isEmpty(msg.text) && msg.text.contains("快速送")) {
            playRingtone(this.context);
        }

        switch (msg.builder_id) {
            case 1:
                // On Android O and later the channel is created before building, because the
                // builder refers to it only by ID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelWrapper wrapper = new NotificationChannelWrapper(context);
                    wrapper.createChannel(channelId, channelName);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // Both icon views use the small icon ID; getLargeIcon is used only for the
                // builder's large icon.
                myNotificationView.setImageViewResource(R.id.notification_large_icon,
                        getSmallIconId(this.context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(this.context, msg));
                builder.setContent(myNotificationView);
                builder.setSmallIcon(getSmallIconId(this.context, msg))
                        .setLargeIcon(getLargeIcon(this.context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                Notification fNotification = builder.build();
                // The badge is updated with the built notification here, and with null in the
                // default branch.
                PushStats.setBadgeCount(this.context, fNotification, count);
                return fNotification;
            default:
                PushStats.setBadgeCount(this.context, null, count);
                //其他builder_id使用默认通知样式
                return super.getNotification(this.context, msg);
        }
    }

    /**
     * The isPlaying check keeps a ringtone that is already sounding from being restarted by the
     * next message.
     */
    public synchronized void playRingtone(Context context) {
        if (ringtone == null) {
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.umeng_takeout_notification);
            ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
        }
        if (!ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public void resetCount() {
        count = 0;
    }
}
