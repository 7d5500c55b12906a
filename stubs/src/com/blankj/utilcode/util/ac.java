// Stand-in for AndroidUtilCode's ImageUtils under its obfuscated name (ac): a(resId) = getBitmap,
// a(bitmap, file or path, format) = save.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

import java.io.File;

public final class ac {

    private ac() {
    }

    public static Bitmap a(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    public static boolean a(Bitmap src, File file, Bitmap.CompressFormat format) {
        return ImageUtils.save(src, file, format);
    }

    public static boolean a(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return ImageUtils.save(src, FileUtils.getFileByPath(filePath), format);
    }
}
