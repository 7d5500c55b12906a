/*
 * Has its own static instance, separate from ImageLoader's, and adds loadCircleImage as a circle
 * load without a placeholder.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * 图片加载，同 ImageLoader
 */
public class ImageLoadHelper extends ImageLoader {
    private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();

    public static ImageLoadHelper getInstance() {
        return INSTANCE;
    }

    public void loadCircleImage(String url, ImageView view) {
        loadCircle(url, 0, view);
    }
}
