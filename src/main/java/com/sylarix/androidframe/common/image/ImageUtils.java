/*
 * Reads the EXIF orientation tag of an image file and turns it into degrees of clockwise rotation.
 */
package com.sylarix.androidframe.common.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * 读取照片文件的拍摄方向
 */
public class ImageUtils {

    /**
     * @return 照片需要顺时针旋转的角度(0、90、180 或 270)，读不到方向时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and so gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also land here and give 0, so flips are not
                // reported.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
