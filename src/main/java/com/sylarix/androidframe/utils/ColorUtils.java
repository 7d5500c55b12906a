package com.sylarix.androidframe.utils;

/**
 * 颜色读取，同 ResUtils
 */
public class ColorUtils extends ResUtils {
}
