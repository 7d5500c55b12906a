// Stand-in for the Umeng vendor push channel MiPushRegistar (org.android.agoo.xiaomi): there is no vendor push
// service, so registering only records that it was asked for.
package org.android.agoo.xiaomi;

import android.app.Application;

public class MiPushRegistar {
    private static boolean registered;

    public static void register(Application application, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
