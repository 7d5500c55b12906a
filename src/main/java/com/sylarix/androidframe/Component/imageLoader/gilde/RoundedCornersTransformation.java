/*
 * Draws the source bitmap into a new ARGB_8888 bitmap of the same size through a clamped
 * BitmapShader. Only the painted shape shows the image, and everything outside it stays
 * transparent.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 圆角图片：按 cornerType 把指定边的角裁成半径 radius(像素)的圆角；CIRCLE 裁成内切圆
 */
public class RoundedCornersTransformation {
    /**
     * Corner radius in pixels, used for both the x and the y radius; it is ignored for CIRCLE.
     */
    private final int radius;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        if (cornerType == CornerType.CIRCLE) {
            // The circle is inscribed in the shorter side: a 200x100 source gives radius 50
            // centred at (100, 50), so the left and right ends stay transparent.
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            return result;
        }
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的边用直角矩形补回
        if (cornerType == CornerType.TOP) {
            canvas.drawRect(0, height / 2f, width, height, paint);
        } else if (cornerType == CornerType.BOTTOM) {
            canvas.drawRect(0, 0, width, height / 2f, paint);
        } else if (cornerType == CornerType.LEFT) {
            canvas.drawRect(width / 2f, 0, width, height, paint);
        } else if (cornerType == CornerType.RIGHT) {
            canvas.drawRect(0, 0, width / 2f, height, paint);
        }
        return result;
    }

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT, CIRCLE
    }
}
