/*
 * Decodes a picture file into a bitmap whose sides are shrunk by a power of two until neither
 * exceeds 1000 pixels, then rotates it by the degree read from the file. It also holds public
 * static bitmap and path lists and an on flag, none of which the decoder reads.
 */
package app.zalletix.hemao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapCache {
    public static boolean cacheEnabled = true;
    public static ArrayList<Bitmap> loadedBitmaps = new ArrayList<>();
    public static List<Bitmap> pendingBitmaps = new ArrayList<>();
    public static ArrayList<Bitmap> cachedBitmaps = new ArrayList<>();
    public static List<String> cachedPaths = new ArrayList<>();

    public static Bitmap loadSampledBitmap(String imgPath) throws IOException {
        int degree = com.sylarix.androidframe.common.image.ImageUtils.readPictureDegree(imgPath);
        BufferedInputStream bis_1 = null;
        bis_1 = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis_1, null, options);
        bis_1.close();
        int sampleSize = 0;
        // Finds the smallest shift that brings both sides to 1000 or less. A 3000 by 2000 image
        // stops at 2, giving an inSampleSize of 4 and about 750 by 500.
        while ((options.outWidth >> sampleSize) > 1000
                || (options.outHeight >> sampleSize) > 1000) {
            sampleSize++;
        }

        BufferedInputStream bis_2 = null;
        // The first stream was read through for the bounds, so the file is opened again for the
        // real decode.
        bis_2 = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        options.inSampleSize = (int) Math.pow(2, sampleSize);
        options.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeStream(bis_2, null, options);
        bis_2.close();
        if (degree > 0) {
            result = com.sylarix.androidframe.common.image.BitmapUtils.rotateBitmap(result, degree);
        }
        return result;
    }
}
