// Stand-in for AndroidUtilCode's ConvertUtils under its obfuscated name (s): a = dp2px.
package com.blankj.utilcode.util;

public final class s {

    private s() {
    }

    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
