/*
 * Keeps the unread count in one static field and copies it into the notification that raised it.
 * It then broadcasts the count, the app's package name and its launcher activity name for
 * launchers that read that action. The count lives only in memory, so it is zero again after the
 * process restarts.
 */
package welrevio.umengcenter.push.stats;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the launcher badge in step with the unread push count, through the badge broadcast that
 * launchers listen to. The last count is kept for reading back.
 */
public final class PushStats {
    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static int badgeCount;

    private PushStats() {
    }

    /**
     * @param notification the notification that raised the count, or null when only the count
     *                     changes
     */
    public static void setBadgeCount(Context context, Notification notification, int count) {
        // Negative counts clamp to zero, so -3 stores and broadcasts 0.
        badgeCount = Math.max(0, count);
        if (notification != null) {
            notification.number = badgeCount;
        }
        // Without a context the count is still stored and copied to the notification; only the
        // broadcast is skipped.
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launcher activity sends an empty class name instead of null.
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static int getBadgeCount() {
        return badgeCount;
    }
}
