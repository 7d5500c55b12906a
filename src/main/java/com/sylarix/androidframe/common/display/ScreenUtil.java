package com.sylarix.androidframe.common.display;

/**
 * 屏幕尺寸工具类，同 DisplayUtils
 */
public class ScreenUtil extends DisplayUtils {
}
