/*
 * Callback pair for loading a bitmap by URL: one method for success and one for failure.
 */
package com.sylarix.androidframe.Component.imageLoader.callback;

import android.graphics.Bitmap;

/**
 * 只取图片的加载结果
 */
public interface ImageLoadCallback {

    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String errorUrl);
}
