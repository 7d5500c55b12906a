/*
 * Adds rotateBitmap to the inherited g.BitmapUtils methods.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理，基于 com.sylarix.androidframe.common.g.BitmapUtils
 */
public class BitmapUtils extends com.sylarix.androidframe.common.g.BitmapUtils {

    /**
     * 顺时针旋转 degree 度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Creates a new filtered bitmap sized to the rotated bounds: 200x100 turned 90 degrees
        // gives 100x200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
