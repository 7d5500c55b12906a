// Stand-in for the Umeng vendor push channel OppoRegister (org.android.agoo.oppo): there is no vendor push
// service, so registering only records that it was asked for.
package org.android.agoo.oppo;

import android.app.Application;

public class OppoRegister {
    private static boolean registered;

    public static void register(Application application, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
