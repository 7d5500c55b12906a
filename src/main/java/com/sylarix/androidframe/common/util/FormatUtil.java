package com.sylarix.androidframe.common.util;

/**
 * 数字解析工具类，同 NumberUtils
 */
public class FormatUtil extends NumberUtils {
}
