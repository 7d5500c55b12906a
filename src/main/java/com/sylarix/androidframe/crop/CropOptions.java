/*
 * Holds the settings for an image-crop request: the source and output URIs, a 1:1 aspect ratio by
 * default, a 480 by 480 output size, scale and keep-ratio flags and a compression format name.
 * Every field has a plain getter and setter, none of which validates its value. newCropUri makes
 * an output location by asking FileUtil for a file of FileConfig type 6, named crop_ plus the
 * current time in milliseconds with a .jpg ending, and returns a file URI for it.
 */
package com.sylarix.androidframe.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileUtil;

import java.io.File;

public class CropOptions {
    //要裁剪的图片路径
    Uri sourceUri;
    //输出路径
    Uri outputUri;
    //裁剪框的比例，1：1
    int aspectX = 1;
    int aspectY = 1;
    //输出图片的宽和高
    int outputWidth = 480;
    int outputHeight = 480;

    boolean scale = true;
    boolean keepRatio = true;
    /**
     * Stores the constant's name, JPEG, as a string rather than the enum value itself.
     */
    String compressFormat = Bitmap.CompressFormat.JPEG.toString();

    public Uri getSourceUri() {
        return sourceUri;
    }

    public void setSourceUri(final Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public void setOutputUri(final Uri outputUri) {
        this.outputUri = outputUri;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(final int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(final int aspectY) {
        this.aspectY = aspectY;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(final int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(final int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(final boolean scale) {
        this.scale = scale;
    }

    public boolean isKeepRatio() {
        return keepRatio;
    }

    public void setKeepRatio(final boolean keepRatio) {
        this.keepRatio = keepRatio;
    }

    public String getCompressFormat() {
        return compressFormat;
    }

    public void setCompressFormat(final String compressFormat) {
        this.compressFormat = compressFormat;
    }

    public Uri newCropUri(Context context) {
        FileConfig params = new FileConfig();
        params.setType(6);
        params.setFileName("crop_" + System.currentTimeMillis() + ".jpg");
        final File file = FileUtil.getFile(context, params);
        // FileUtil may yield no file, in which case this returns null and callers must check
        // before using the URI.
        if (file == null) return null;
        return Uri.fromFile(file);
    }
}
