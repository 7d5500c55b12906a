/*
 * Callback pair for bitmap loading, keyed by URL on both success and failure.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

/**
 * 只取图片的加载结果
 */
public interface BitmapLoadListener {

    void onLoaded(String url, Bitmap bitmap);

    void onFailed(String url);
}
