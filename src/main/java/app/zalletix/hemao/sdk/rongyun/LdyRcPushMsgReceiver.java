/*
 * Receives notifications from the RongCloud push library. Both callbacks do no work and return
 * false, so the library's default handling covers the arrival and the click of each notification.
 */
package app.zalletix.hemao.sdk.rongyun;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class LdyRcPushMsgReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
