/*
 * startTwinkle only delegates to AnimUtil.start, the endless blink animation.
 */
package com.sylarix.androidframe.common.anim;

import android.view.View;

/**
 * 动画工具类，基于 AnimUtil
 */
public class AnimHelper extends AnimUtil {

    public static void startTwinkle(View view) {
        start(view);
    }
}
