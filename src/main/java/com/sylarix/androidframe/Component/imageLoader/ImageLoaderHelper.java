/*
 * Singleton that exposes ImageLoader's load and loadBitmap under other names. It holds no state of
 * its own, so every call goes straight to the inherited methods.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.target.ImageViewTarget;

/**
 * 图片加载，同 ImageLoader
 */
public class ImageLoaderHelper extends ImageLoader {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void displayWithDefault(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * ImageViewTarget implements ImageLoadListener, the same callback type PictureSaver hands to
     * loadBitmap.
     */
    public void loadImage(Context context, String url, ImageViewTarget target) {
        loadBitmap(context, url, target);
    }
}
