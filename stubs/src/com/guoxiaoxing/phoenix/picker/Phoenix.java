// Stand-in for Phoenix's entry point: config() holds the image loader that its screens use.
package com.guoxiaoxing.phoenix.picker;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

public final class Phoenix {

    private static final Phoenix CONFIG = new Phoenix();
    private ImageLoader imageLoader;

    private Phoenix() {
    }

    public static Phoenix config() {
        return CONFIG;
    }

    public Phoenix imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
