// Stand-in for AndroidUtilCode's KeyboardUtils under its obfuscated name (af): b(view) and
// b(activity) = hideSoftInput.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;

public final class af {

    private af() {
    }

    public static void b(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    public static void b(Activity activity) {
        View view = activity.getCurrentFocus();
        KeyboardUtils.hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }
}
