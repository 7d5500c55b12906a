// Stand-in for the Umeng vendor push channel VivoRegister (org.android.agoo.vivo): there is no vendor push
// service, so registering only records that it was asked for.
package org.android.agoo.vivo;

import android.app.Application;

public class VivoRegister {
    private static boolean registered;

    public static void register(Application application) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
