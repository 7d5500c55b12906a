// Stand-in for Glide 3's DrawableRequestBuilder: loads an image into an ImageView. It loads what
// this machine holds (a file path or file:, content: or android.resource: URI); any other model,
// such as a web address, is fetched from no host and ends as a failed load. The view shows the
// placeholder meanwhile, the fallback for a null model and the error drawable on a failure,
// and the listener is told of either outcome.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class DrawableRequestBuilder {

    private final Context context;
    private final String model;
    private int placeholderId;
    private int errorId;
    private int fallbackId;
    private ImageView.ScaleType scaleType;
    private RequestListener<String, GlideDrawable> listener;

    DrawableRequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public DrawableRequestBuilder placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public DrawableRequestBuilder error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public DrawableRequestBuilder fallback(int resourceId) {
        this.fallbackId = resourceId;
        return this;
    }

    /** The image is set at once anyway. */
    public DrawableRequestBuilder dontAnimate() {
        return this;
    }

    public DrawableRequestBuilder fitCenter() {
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public DrawableRequestBuilder centerCrop() {
        this.scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public DrawableRequestBuilder listener(RequestListener<String, GlideDrawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Target<GlideDrawable> target = new Target<GlideDrawable>() {
        };
        // A null or empty model shows fallback or error without calling the listener; Glide 3
        // reports a null model through onException and treats an empty string as a model to load.
        if (TextUtils.isEmpty(model)) {
            int id = fallbackId != 0 ? fallbackId : errorId;
            if (id != 0) {
                view.setImageResource(id);
            }
            return;
        }
        Bitmap bitmap;
        try {
            // The image is decoded on the calling thread at full size, and the view is set before
            // into returns; Glide loads off the main thread and scales to the view.
            bitmap = decode();
        } catch (Exception e) {
            if ((listener == null || !listener.onException(e, model, target, true)) && errorId != 0) {
                view.setImageResource(errorId);
            }
            return;
        }
        GlideDrawable drawable = new GlideDrawable(context.getResources(), bitmap);
        if (listener == null || !listener.onResourceReady(drawable, model, target, false, true)) {
            view.setImageDrawable(drawable);
        }
    }

    private Bitmap decode() throws Exception {
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return check(BitmapFactory.decodeFile(scheme == null ? model : uri.getPath()));
        }
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) && uri.getLastPathSegment() != null
                && TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            return fromDrawable(ContextCompat.getDrawable(context, Integer.parseInt(uri.getLastPathSegment())));
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return check(BitmapFactory.decodeStream(in));
            }
        }
        throw new FileNotFoundException("no host to fetch " + model + " from");
    }

    private static Bitmap check(Bitmap bitmap) throws FileNotFoundException {
        if (bitmap == null) {
            throw new FileNotFoundException("not an image");
        }
        return bitmap;
    }

    private static Bitmap fromDrawable(Drawable drawable) throws FileNotFoundException {
        if (drawable == null) {
            throw new FileNotFoundException("no such drawable");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
