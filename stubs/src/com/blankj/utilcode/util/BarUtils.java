// Stand-in for AndroidUtilCode's BarUtils: the status bar's and the action bar's heights.
// c(activity) (whether the screen has a notch, a display cutout) and c() (the notch's height, the
// status bar's that holds it) keep the code's obfuscated names: the real library has no such
// members.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowInsets;

public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        if (Utils.getApp().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, Utils.getApp().getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static boolean c(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Before the decor view is attached, its insets are null, so this answers false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int c() {
        return getStatusBarHeight();
    }
}
