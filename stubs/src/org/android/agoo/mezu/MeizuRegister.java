// Stand-in for the Umeng vendor push channel MeizuRegister (org.android.agoo.mezu): there is no vendor push
// service, so registering only records that it was asked for.
package org.android.agoo.mezu;

import android.app.Application;

public class MeizuRegister {
    private static boolean registered;

    public static void register(Application application, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
