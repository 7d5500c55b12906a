/*
 * Starts the camera or the gallery from the given Activity and waits for the page to pass the
 * result to onActivityResult. A REQUEST_TAKE_PHOTO result is read from photoFile, which takePhoto
 * creates. A REQUEST_PICK_PHOTO result is read from the content URI in the returned Intent.
 * Whatever is decoded, or null, goes to the listener.
 */
package com.sylarix.androidframe.Component.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylarix.androidframe.common.g.BitmapUtils;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照或从相册选一张图片，按最长边不超过 imageSize 压缩后交给监听；
 * 结果由页面的 onActivityResult 转给 onActivityResult(requestCode, data)
 */
public class PhotoHelper {
    /**
     * The page's onActivityResult must pass these codes through. Any other code makes
     * onActivityResult return without calling the listener.
     */
    public static final int REQUEST_TAKE_PHOTO = 0x71;
    public static final int REQUEST_PICK_PHOTO = 0x72;

    private final Activity activity;
    private final String dirName;
    /**
     * Passed to compressBitmap; it is 800 unless setImageSize changes it.
     */
    private int imageSize = 800;
    /**
     * Set by takePhoto and read when its result comes in. A later takePhoto replaces it.
     */
    private File photoFile;
    private OnPhotoResultListener listener;

    public PhotoHelper(Activity activity, String dirName) {
        this.activity = activity;
        this.dirName = dirName;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setOnPhotoResultListener(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    public void takePhoto() {
        File dir = new File(activity.getExternalFilesDir(null), dirName);
        dir.mkdirs();
        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera writes the file through the app's file provider (a file: address is refused from Android 7)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".updateProvider", photoFile));
        // Lets the camera app write to the content URI the provider hands out.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public void onActivityResult(int requestCode, Intent data) {
        Bitmap bitmap = null;
        // No result code is passed in, so a capture whose file was never written is decoded too.
        // decodeFile then returns null, and the listener receives null.
        if (requestCode == REQUEST_TAKE_PHOTO && photoFile != null) {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            // Any failure while opening or decoding the picked image leaves bitmap null.
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        } else {
            return;
        }
        // Only a decoded image is compressed. Otherwise the listener is called with null, so it
        // must handle null.
        if (bitmap != null) {
            bitmap = BitmapUtils.compressBitmap(bitmap, imageSize);
        }
        if (listener != null) {
            listener.onPhotoResult(bitmap);
        }
    }

    public interface OnPhotoResultListener {
        void onPhotoResult(Bitmap bitmap);
    }
}
