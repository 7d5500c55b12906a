/*
 * Darkens an ImageView with a black color filter at alpha 0x66. SRC_ATOP tints only the drawn
 * pixels, and the filter replaces any earlier one.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * 给图片盖一层半透明黑色蒙层
 */
public class ImageMaskHelper {

    public static void applyMask(ImageView imageView) {
        imageView.setColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }
}
