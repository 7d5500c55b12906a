/*
 * Static resource readers that resolve colors, drawables and strings through the application
 * context from BaseApplication; subclasses such as DrawableUtils add helpers on top. That context
 * must be set before the first call.
 */
package com.sylarix.androidframe.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sylarix.androidframe.base.BaseApplication;

/**
 * 通过应用上下文读取资源
 */
public class ResUtils {

    /**
     * ContextCompat picks the right color lookup for the running API level.
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), drawableId);
    }

    public static String getString(int stringId) {
        return BaseApplication.getContext().getString(stringId);
    }
}
