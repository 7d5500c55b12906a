/*
 * Four empty default methods let an implementer override only the view-based pair or only the
 * bitmap-based pair. Any method not overridden does nothing.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载结果：加载到视图时回调带视图的方法，只取图片时回调带 Bitmap 的方法；用到哪组实现哪组
 */
public interface ImageLoadListener {

    default void onLoadSuccess(ImageView view, String imgUrl) {
    }

    default void onLoadFailed(ImageView view, String imgUrl) {
    }

    default void onLoadSuccess(String url, Bitmap bitmap) {
    }

    default void onLoadFailed(String url) {
    }
}
