package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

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

    public void displayImage(String url, ImageView view) {
        load(url, 0, view, null, null);
    }

    public void displayImageWithPlaceholder(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * circle 为 true 时裁成圆形，否则四角为 radiusDp 的圆角
     */
    public void loadImage(String url, int placeholder, boolean circle, ImageView view, int radiusDp) {
        if (circle) {
            loadCircle(url, placeholder, view);
        } else {
            loadRoundedCorner(url, radiusDp, placeholder, RoundedCornersTransformation.CornerType.ALL, view);
        }
    }
}
