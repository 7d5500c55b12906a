/*
 * Reads and sets brightness on a 0-255 scale by converting to and from the window's 0-1
 * screenBrightness, falling back to the system setting when the window has none.
 */
package com.sylarix.androidframe.common.screen;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * 屏幕尺寸与亮度工具类；亮度只调整当前窗口，取值 0-255
 */
public class ScreenUtils extends DisplayUtils {

    /**
     * 当前窗口设置过亮度时返回窗口亮度，否则返回系统亮度
     */
    public static int getScreenBrightness(Context context) {
        if (context instanceof Activity) {
            float windowBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative value means the window does not override brightness; 0.5 reads back as
            // 127 after truncation.
            if (windowBrightness >= 0) {
                return (int) (windowBrightness * 255);
            }
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setScreenBrightness(Context context, int brightness) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamps to 0-255 first, so 300 becomes 1.0 and -5 becomes 0. The changed params only take
        // effect through setAttributes.
        params.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
