// Stand-in for AndroidUtilCode's ActivityUtils under its obfuscated name (a_2):
// b(class) = isActivityExistsInStack.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static boolean b(Class<? extends Activity> clz) {
        Utils.getApp();
        for (Activity activity : Utils.ACTIVITIES) {
            if (activity.getClass() == clz) {
                return true;
            }
        }
        return false;
    }
}
