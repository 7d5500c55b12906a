/*
 * Singleton entry point that adds two convenience methods on top of ImageLoader. Both only forward
 * to inherited loading methods, so all loading behaviour comes from ImageLoader itself.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

/**
 * 图片加载，同 ImageLoader
 */
public class ImageLoader2 extends ImageLoader {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void loadWithPlaceholder(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * Forwards every argument unchanged and in the same order to loadRoundedCorner.
     */
    public void loadRounded(String url, float radiusDp, int placeholder,
                            RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        loadRoundedCorner(url, radiusDp, placeholder, cornerType, view);
    }
}
