// Stand-in for the Umeng vendor push channel HuaWeiRegister (org.android.agoo.huawei): there is no vendor push
// service, so registering only records that it was asked for.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Application application) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
