// Stand-in for AndroidUtilCode's NetworkUtils under the obfuscated names the code calls:
// b() = isConnected, g() = isMobileData, h() = is4G.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean b() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean g() {
        NetworkInfo info = activeInfo();
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean h() {
        NetworkInfo info = activeInfo();
        return info != null && info.isAvailable() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
