// Stand-in for AndroidUtilCode's StringUtils: isEmpty (null or no characters).
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
