/*
 * Draws a view into a new ARGB_8888 bitmap. No measure or layout is done here, so the view draws
 * with its current bounds.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 视图截图
 */
public class BitmapUtil {

    /**
     * 把视图按给定宽高绘制成图片
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        // Sizes below 1 are raised to 1 because Bitmap.createBitmap rejects zero or negative
        // sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
