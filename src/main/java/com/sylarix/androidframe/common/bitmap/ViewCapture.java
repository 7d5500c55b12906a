/*
 * Exposes BitmapUtil's createBitmap as capture, passing the view, width and height through
 * unchanged.
 */
package com.sylarix.androidframe.common.bitmap;

import android.graphics.Bitmap;
import android.view.View;

import com.sylarix.androidframe.common.image.BitmapUtil;

/**
 * 视图截图，同 BitmapUtil
 */
public class ViewCapture extends BitmapUtil {

    public static Bitmap capture(View view, int width, int height) {
        return createBitmap(view, width, height);
    }
}
