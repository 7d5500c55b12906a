// Stand-in for AndroidUtilCode's BarUtils under its obfuscated name (e): a() = status bar height,
// b() = action bar height, c(activity) = whether the screen has a notch (display cutout),
// c() = the notch's height, the status bar's that holds it.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowInsets;

public final class e {

    private e() {
    }

    public static int a() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int b() {
        TypedValue tv = new TypedValue();
        if (Utils.getApp().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, Utils.getApp().getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static boolean c(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int c() {
        return a();
    }
}
