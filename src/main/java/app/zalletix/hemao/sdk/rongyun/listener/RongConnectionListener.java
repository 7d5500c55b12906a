/*
 * Logs every RongCloud connection status change. When another client kicks this one offline, it
 * logs this client out of the IM client as well.
 */
package app.zalletix.hemao.sdk.rongyun.listener;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * Logs RongCloud connection changes; a login on another device closes this session's chat.
 */
public class RongConnectionListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(ConnectionStatus status) {
        Log.i("RongConnection", "status " + status);
        // Only this status triggers a logout; all other statuses are just logged.
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            RongIMClient.getInstance().logout();
        }
    }
}
