// Stand-in for AndroidUtilCode's ActivityUtils: whether an activity of a class is in the stack.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        Utils.getApp();
        for (Activity activity : Utils.ACTIVITIES) {
            if (activity.getClass() == clz) {
                return true;
            }
        }
        return false;
    }
}
