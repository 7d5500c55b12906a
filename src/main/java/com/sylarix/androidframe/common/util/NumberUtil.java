/*
 * Adds parseIntOrDefault, which passes its default-first arguments straight to the inherited
 * toInt.
 */
package com.sylarix.androidframe.common.util;

/**
 * 数字解析工具类，同 NumberUtils
 */
public class NumberUtil extends NumberUtils {

    public static int parseIntOrDefault(int defaultValue, String value) {
        return toInt(defaultValue, value);
    }
}
