/*
 * Encodes text with ZXing's MultiFormatWriter into a BitMatrix, paints each module black or white
 * into an ARGB_8888 Bitmap and sets that bitmap on an ImageView. The instance keeps only width and
 * height. Every showCode alias passes both to createQrBitmap, and every showCode2 alias passes the
 * width and half the height to createBarBitmap. showCodeWithLogo draws a loaded image onto a
 * mutable copy of the QR bitmap and delivers the result through a WeakReference once ImageLoader
 * answers.
 */
package com.sylarix.androidframe.Component.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码和条形码(Code 128)图片显示在视图中，尺寸由 setSize 设置(默认 400x400，条形码高度为其一半)
 */
public class CodeImageBuilder {
    private int width = 400;
    private int height = 400;

    /**
     * No checks are made here; sizes that make the ZXing writer throw, such as negative ones, end
     * as a null bitmap in encode.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void showCode(String content, ImageView view) {
        // encode returns null for empty content or a failed encoding, and that null is passed
        // straight to the view.
        view.setImageBitmap(createQrBitmap(content, width, height));
    }

    public void showQrCode(String content, ImageView view) {
        showCode(content, view);
    }

    public void createQrCode(String content, ImageView view) {
        showCode(content, view);
    }

    public void createCodeImage(String content, ImageView view) {
        showCode(content, view);
    }

    public void showCode2(String content, ImageView view) {
        // Integer halving: the default 400x400 gives a 400x200 bar code, and an odd height such as
        // 401 also gives 200.
        view.setImageBitmap(createBarBitmap(content, width, height / 2));
    }

    public void showBarCode(String content, ImageView view) {
        showCode2(content, view);
    }

    public void createBarCode(String content, ImageView view) {
        showCode2(content, view);
    }

    public void createSecondCodeImage(String content, ImageView view) {
        showCode2(content, view);
    }

    /**
     * size x size 的二维码，中间盖上 logoUrl 的图片(边长为二维码的五分之一)；logo 取不到时只显示二维码
     */
    public void showCodeWithLogo(Context context, String content, int size, String logoUrl,
                                 final WeakReference<ImageView> viewRef) {
        Bitmap plain = createQrBitmap(content, size, size);
        // For empty content or a failed encoding, no logo is requested and the view is left
        // untouched.
        if (plain == null) {
            return;
        }
        // Bitmap.createBitmap from a pixel array returns an immutable bitmap, and a Canvas needs a
        // mutable one, so the logo is drawn on a copy.
        final Bitmap code = plain.copy(Bitmap.Config.ARGB_8888, true);
        ImageLoader.getInstance().loadBitmap(context, logoUrl, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap logo) {
                // For example, a 400-pixel code gives an 80-pixel logo square at
                // (160,160)-(240,240). A null source rectangle scales the whole logo into that
                // square.
                int logoSize = code.getWidth() / 5;
                int left = (code.getWidth() - logoSize) / 2;
                int top = (code.getHeight() - logoSize) / 2;
                new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
                show(code);
            }

            @Override
            public void onLoadFailed(String url) {
                // A failed logo load still shows the plain code copy.
                show(code);
            }

            private void show(Bitmap bitmap) {
                // The weak reference lets the view be collected while the load is pending; if it
                // has been collected, the result is dropped.
                ImageView view = viewRef.get();
                if (view != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    public static Bitmap createQrBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // H is ZXing's highest QR error correction level, which lets the code decode even with its
        // centre covered, as in showCodeWithLogo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The margin is counted in modules: one quiet module around the QR code, while the bar
        // code uses none.
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    public static Bitmap createBarBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        return encode(content, BarcodeFormat.CODE_128, width, height, hints);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height,
                                 Map<EncodeHintType, Object> hints) {
        // Null or empty content returns null before any encoding, and every caller must accept
        // that.
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            // The writer can return a matrix larger than requested when the code needs more
            // modules than pixels, so the loops and the bitmap use the matrix size, not width and
            // height.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major index: pixel (x,y) sits at y*width+x, so (3,2) in a 400-wide
                    // matrix is index 803.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Content the format can't encode, and arguments the writer rejects, end here as null
            // instead of throwing to the caller.
            return null;
        }
    }

    public void build(String content, ImageView view) {
        showCode(content, view);
    }

    /**
     * Differs from showBarCode only in letter case; both call showCode2.
     */
    public void showBarcode(String content, ImageView view) {
        showCode2(content, view);
    }

    public void buildWithLogo(Context context, String content, int size, String logoUrl,
                              WeakReference<ImageView> viewRef) {
        showCodeWithLogo(context, content, size, logoUrl, viewRef);
    }
}
