/*
 * Transforms Android bitmaps in memory or from files. It can shrink the encoded size by stepping
 * down JPEG quality, compute a size bounded by a limit while keeping proportions, resize to exact
 * dimensions or by a factor, and subsample a file while decoding it before writing it out. Every
 * method is static and independent, and no state is kept between calls.
 */
package com.sylarix.androidframe.common.g;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * @类说明:图片处理的工具类
 */
public class BitmapUtils {

    /**
     * 压缩图片的内存大小
     *
     * @param bitmap  要处理的图片
     * @param maxSize 最大值（KB）
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        Bitmap result = bitmap;
        if (maxSize > 0) {
            // This compares the decoded in-memory size in KB, not the encoded size. At 4 bytes per
            // pixel, a 1000x1000 bitmap counts as about 3906 KB.
            int totalSize = bitmap.getByteCount() / 1024;
            if (totalSize > maxSize) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int fraction = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, fraction, baos);
                // Quality steps through 100, 90, and so on down to 0, so there are at most ten
                // re-encodings. Once quality reaches 0 the loop stops and those bytes are kept
                // even if they are still above maxSize.
                while (baos.size() / 1024 > maxSize && fraction > 0) {
                    // The reset is required because compress appends to the stream, and without it
                    // the size check would see every earlier encoding as well.
                    baos.reset();
                    fraction -= 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, fraction, baos);
                }
                // The result is a freshly decoded JPEG, so any alpha is lost. When maxSize is zero
                // or negative, or the bitmap is already within it, the input bitmap itself is
                // returned.
                result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
            }
        }
        return result;
    }

    /**
     * 计算图片缩放后的尺寸
     */
    public static int[] calculateScaledSize(int[] bitmapSize, int maxBitMapSize) {
        if (bitmapSize[0] > maxBitMapSize || bitmapSize[1] > maxBitMapSize) {
            // Dividing by the longer side keeps the aspect ratio. For example, 4000x3000 with a
            // limit of 1000 gives a ratio of 0.25 and a size of 1000x750, and the casts truncate
            // any fractions.
            double ratio = (double) maxBitMapSize / Math.max(bitmapSize[0], bitmapSize[1]);
            int width = (int) (bitmapSize[0] * ratio);
            int height = (int) (bitmapSize[1] * ratio);
            return new int[]{width, height};
        }

        // Within bounds, the same array object is returned rather than a copy.
        return bitmapSize;
    }

    /**
     * 根据宽高重新缩放图片大小.
     *
     * @param bitmap 需要处理的图片
     * @param width  设置的图片宽度
     * @param height 设置的图片高度
     * @return 已经处理好的图片
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        Bitmap result = null;
        if (bitmap != null) {
            int tempwidth = bitmap.getWidth();
            int tempheight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis has its own factor, so the aspect ratio can change. For example, going
            // from 200x100 to 100x100 scales x by 0.5 and y by 1.0.
            matrix.postScale(width / (tempwidth * 1.0f), height / (tempheight * 1.0f)); // 长和宽放大缩小的比例
            result = Bitmap.createBitmap(bitmap, 0, 0, tempwidth, tempheight, matrix, true);
        }
        // A null input yields null.
        return result;
    }

    /**
     * 根据采样率缩放图片尺寸，并保存至制定目录.
     *
     * @param imageFile  要压缩的图片路径
     * @param saveFile   要保存的目标图片路径
     * @param sampleSize 采样率
     */
    public static File compressImageFile(File imageFile, File saveFile, float sampleSize) {
        BitmapFactory.Options optionsimg = new BitmapFactory.Options();
        // The float is truncated, so a sampleSize of 2.7 decodes with a sample size of 2, which
        // gives about half the width and height.
        optionsimg.inSampleSize = (int) sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), optionsimg);
        File compressImageFile = BitmapFileWriter.save(saveFile, bitmap);
        return compressImageFile;
    }

    /**
     * 按倍数缩放图片
     *
     * @param bitmap 需要处理的图片
     * @param s      缩放的倍数
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float s) {
        Matrix matrix = new Matrix();
        // Using the same factor on both axes keeps the aspect ratio, so 0.5 halves each side.
        // Passing true as the last argument enables filtering while scaling.
        matrix.postScale(s, s);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }
}
