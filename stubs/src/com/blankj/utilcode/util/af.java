// Stand-in for AndroidUtilCode's KeyboardUtils under its obfuscated name (af): b(view) = hideSoftInput.
package com.blankj.utilcode.util;

import android.view.View;

public final class af {

    private af() {
    }

    public static void b(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
