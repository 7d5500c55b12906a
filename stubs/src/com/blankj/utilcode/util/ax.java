// Stand-in for AndroidUtilCode's SizeUtils under its obfuscated name (ax): a = dp2px, c = sp2px.
package com.blankj.utilcode.util;

public final class ax {

    private ax() {
    }

    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int c(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
