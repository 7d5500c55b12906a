/*
 * A subclass with its own singleton. loadImage forwards to loadBitmap, so its listener receives a
 * Bitmap rather than a filled view.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;

import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;

/**
 * 图片加载，同 ImageLoader
 */
public class ImageLoadManager extends ImageLoader {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageLoadListener listener) {
        loadBitmap(context, url, listener);
    }
}
