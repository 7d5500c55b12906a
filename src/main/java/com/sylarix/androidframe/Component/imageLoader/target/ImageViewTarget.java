/*
 * Shows a downscaled copy of a loaded bitmap in a view. The view stretches it back up, so the lost
 * pixels read as blur. Only the bitmap success callback is overridden, so failures do nothing.
 */
package com.sylarix.androidframe.Component.imageLoader.target;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;

/**
 * 把取到的图片模糊后放进视图(用作背景)：先缩小 blurRadius 倍再由视图放大显示
 */
public class ImageViewTarget implements ImageLoadListener {
    private final Activity activity;
    private final ImageView imageView;
    private final int blurRadius;

    public ImageViewTarget(Activity activity, ImageView imageView, int blurRadius) {
        this.activity = activity;
        this.imageView = imageView;
        // Clamped to at least 1 so the divisions below never divide by zero and never enlarge the
        // image.
        this.blurRadius = Math.max(1, blurRadius);
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        if (activity.isFinishing()) {
            return;
        }
        // A 1080x720 bitmap with blurRadius 8 becomes 135x90. Each side is floored at 1 pixel for
        // tiny sources.
        int width = Math.max(1, bitmap.getWidth() / blurRadius);
        int height = Math.max(1, bitmap.getHeight() / blurRadius);
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
