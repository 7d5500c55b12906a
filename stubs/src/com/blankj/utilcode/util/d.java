// Stand-in for AndroidUtilCode's AppUtils under its obfuscated name (d): d() = isAppForeground,
// m() = getAppVersionCode, a(activity, apk, requestCode) = installApp, g() = exitApp.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class d {

    private d() {
    }

    /** Whether one of the app's activities is started (on screen). */
    public static boolean d() {
        Utils.getApp();
        return Utils.startedCount > 0;
    }

    public static int m() {
        return AppUtils.m();
    }

    public static void a(Activity activity, File file, int requestCode) {
        AppUtils.installApp(activity, file, requestCode);
    }

    /** Finishes every activity, newest first (the process itself is left to the system). */
    public static void g() {
        Utils.getApp();
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
