// Stand-in for Umeng common's UMConfigure (com.umeng.commonsdk): keeps the keys it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        // This stub only keeps key and channel; Umeng's init starts the SDK.
        appKey = key;
        channel = channelName;
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
