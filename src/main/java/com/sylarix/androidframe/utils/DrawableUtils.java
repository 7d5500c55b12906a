/*
 * Drawable helpers built on ResUtils, so drawables are loaded through the application context.
 */
package com.sylarix.androidframe.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 图片资源工具类
 */
public class DrawableUtils extends ResUtils {

    /**
     * Gives the same result as the inherited getDrawable for the same id.
     */
    public static Drawable loadDrawable(int drawableId) {
        return getDrawable(drawableId);
    }

    /**
     * A null drawable removes the view's background.
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
