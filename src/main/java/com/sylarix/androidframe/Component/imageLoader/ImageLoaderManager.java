/*
 * Singleton that gives names to two common ImageLoader calls: avatars go through loadCircle, and
 * ordinary images go through load with a placeholder, with no extra logic in between.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * 图片加载，同 ImageLoader
 */
public class ImageLoaderManager extends ImageLoader {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayAvatar(String url, ImageView view) {
        loadCircle(url, 0, view);
    }

    public void displayImageWithPlaceholder(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }
}
