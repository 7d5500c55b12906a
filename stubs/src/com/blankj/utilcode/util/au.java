// Stand-in for AndroidUtilCode's ScreenUtils under its obfuscated name (au): a() = screen width,
// b() = screen height, in pixels.
package com.blankj.utilcode.util;

public final class au {

    private au() {
    }

    public static int a() {
        return ScreenUtils.getScreenWidth();
    }

    public static int b() {
        return ScreenUtils.getScreenHeight();
    }
}
