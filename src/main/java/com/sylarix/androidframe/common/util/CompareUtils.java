/*
 * Null-safe string equality through equals, so the comparison is case-sensitive.
 */
package com.sylarix.androidframe.common.util;

/**
 * 比较工具类
 */
public class CompareUtils {

    /**
     * 两个都为 null 时相等
     */
    public static boolean isEqual(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
