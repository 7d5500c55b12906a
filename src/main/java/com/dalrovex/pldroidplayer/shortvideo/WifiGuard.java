/*
 * Decides whether a video may start. A static flag, once set by allowMobilePlay, permits play for
 * every caller until the process ends. Otherwise the active network is checked, and only a mobile
 * connection blocks play.
 */
package com.dalrovex.pldroidplayer.shortvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Videos play on Wi-Fi; on a mobile network only after the user allowed it, for the rest of the
 * process.
 */
public final class WifiGuard {
    private static boolean mobilePlayAllowed;

    private WifiGuard() {
    }

    public static boolean canPlay(Context context) {
        if (mobilePlayAllowed) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Having no ConnectivityManager or no active network counts as playable, so being offline
        // never blocks here.
        return info == null || info.getType() != ConnectivityManager.TYPE_MOBILE;
    }

    public static void allowMobilePlay(Context context) {
        mobilePlayAllowed = true;
    }
}
