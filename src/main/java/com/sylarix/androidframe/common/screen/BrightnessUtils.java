package com.sylarix.androidframe.common.screen;

/**
 * 屏幕亮度工具类，同 ScreenUtils
 */
public class BrightnessUtils extends ScreenUtils {
}
