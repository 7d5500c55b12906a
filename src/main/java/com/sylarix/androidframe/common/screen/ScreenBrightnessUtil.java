/*
 * Renames the inherited brightness methods. Both forward unchanged, so the 0-255 range of
 * ScreenUtils and its effect on the current window only still apply.
 */
package com.sylarix.androidframe.common.screen;

import android.content.Context;

/**
 * 屏幕亮度工具类，基于 ScreenUtils
 */
public class ScreenBrightnessUtil extends ScreenUtils {

    public static int getBrightness(Context context) {
        return getScreenBrightness(context);
    }

    public static void setBrightness(Context context, int brightness) {
        setScreenBrightness(context, brightness);
    }
}
