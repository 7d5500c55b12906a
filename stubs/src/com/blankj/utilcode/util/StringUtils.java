// Stand-in for AndroidUtilCode's StringUtils: isEmpty (null or no characters), and null2Length0
// ("" for null).
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
