package com.sylarix.androidframe.Component.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A photo taken for a page: the camera writes it where the helper reads it back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {

    @Test
    public void theCameraWritesThePhotoThroughTheAppsFileProvider() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PhotoHelper helper = new PhotoHelper(activity, "/LDY");
        Bitmap[] photo = new Bitmap[1];
        helper.setOnPhotoResultListener(bitmap -> photo[0] = bitmap);
        helper.takePhoto();

        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // another app may write a content address it is granted; a file: one is refused from Android 7
        assertEquals("content", output.getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the camera's photo, in the file that the address names
        File file = new File(new File(activity.getExternalFilesDir(null), "LDY"), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        helper.onActivityResult(PhotoHelper.REQUEST_TAKE_PHOTO, null);
        assertNotNull(photo[0]);
    }
}
