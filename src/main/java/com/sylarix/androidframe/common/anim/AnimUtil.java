/*
 * Static helper for view animations.
 */
package com.sylarix.androidframe.common.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 动画工具类
 */
public class AnimUtil {

    /**
     * 让视图不停闪烁（透明度在 1 和 0.2 之间往返）
     */
    public static void start(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        // Each fade takes 600 ms. With REVERSE and INFINITE, one full dim-and-back cycle lasts
        // 1200 ms and never stops on its own.
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
