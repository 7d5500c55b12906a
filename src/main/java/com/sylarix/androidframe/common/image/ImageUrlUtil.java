package com.sylarix.androidframe.common.image;

import android.content.Context;

import com.sylarix.androidframe.common.g.ImageUrlUtils;

/**
 * 图片地址加尺寸参数，同 ImageUrlUtils
 */
public class ImageUrlUtil extends ImageUrlUtils {

    public static String getSizedUrl(Context context, String url, int maxWidth) {
        return getThumbnailUrl(context, url, maxWidth);
    }
}
