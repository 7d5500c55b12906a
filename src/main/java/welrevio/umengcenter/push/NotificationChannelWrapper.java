/*
 * Creates Android notification channels with high importance, looking up the NotificationManager
 * once through the wrapped context and reusing it.
 */
package welrevio.umengcenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class NotificationChannelWrapper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationChannelWrapper(Context context) {
        super(context);
    }

    /**
     * Callers must check for API level 26 or later, since NotificationChannel does not exist
     * earlier; PushMessageHandler makes this check before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(String channelId, String channelName) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);

        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationManager getNotificationManager() {
        // Cached after the first lookup, so each later channel creation reuses the same manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }
}
