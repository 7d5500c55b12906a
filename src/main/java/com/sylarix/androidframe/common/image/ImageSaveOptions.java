package com.sylarix.androidframe.common.image;

import com.sylarix.androidframe.common.file.FileDirOption;

/**
 * 图片保存位置，同 FileDirOption
 */
public class ImageSaveOptions extends FileDirOption {
}
