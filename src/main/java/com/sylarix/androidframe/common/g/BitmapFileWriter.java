/*
 * Writes bitmaps to files as JPEG and decodes image files down-sampled to fit a size. write does
 * the work for saveToFile and save, which differ only in argument order and return type.
 */
package com.sylarix.androidframe.common.g;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件读写
 */
public class BitmapFileWriter {

    /**
     * 以 JPEG(质量 100)写入文件
     *
     * @return 是否写入成功
     */
    public static boolean write(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveToFile(Bitmap bitmap, File file) {
        return write(file, bitmap);
    }

    /**
     * @return 写入成功时为该文件，否则为 null
     */
    public static File save(File file, Bitmap bitmap) {
        return write(file, bitmap) ? file : null;
    }

    /**
     * 按不超过 maxWidth x maxHeight 的采样率解码图片文件
     *
     * @param options 解码参数，为 null 时新建
     */
    public static Bitmap decodeFile(File file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // The first pass reads only the image size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while halving once more would still meet a limit; a limit of 0 or
        // less is ignored. 4000x3000 with limits of 1000x1000 stops at 4, giving about 1000x750.
        while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
