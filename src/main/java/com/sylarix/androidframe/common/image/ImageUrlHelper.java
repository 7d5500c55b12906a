/*
 * Adds two shorter names that forward unchanged to the inherited getThumbnailUrl and getImageUrl,
 * so they return what those methods return for the same arguments.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;

import com.sylarix.androidframe.common.g.ImageUrlUtils;

/**
 * 图片地址加尺寸参数，同 ImageUrlUtils
 */
public class ImageUrlHelper extends ImageUrlUtils {

    public static String getThumbUrl(Context context, String url, int maxWidth) {
        return getThumbnailUrl(context, url, maxWidth);
    }

    public static String getCropUrl(Context context, String url, int width, int height, boolean isFitDpi) {
        return getImageUrl(context, url, width, height, isFitDpi);
    }
}
