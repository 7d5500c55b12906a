package com.sylarix.androidframe.common.image;

import com.sylarix.androidframe.common.g.ImageUrlUtils;

/**
 * 图片地址加尺寸参数，同 ImageUrlUtils
 */
public class ImageUrlUtil extends ImageUrlUtils {
}
