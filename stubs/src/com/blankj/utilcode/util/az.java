// Stand-in for AndroidUtilCode's StringUtils under its obfuscated name (az): a = isEmpty,
// c = null2Length0 ("" for null).
package com.blankj.utilcode.util;

public final class az {

    private az() {
    }

    public static boolean a(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static String c(String s) {
        return s == null ? "" : s;
    }
}
