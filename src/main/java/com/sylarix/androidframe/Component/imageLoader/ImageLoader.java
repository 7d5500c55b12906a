/*
 * Every public method ends in one of two paths, both started by request. load puts a Glide request
 * into the given ImageView. loadBitmap puts one into a throwaway ImageView and passes the decoded
 * Bitmap to a listener. In load, the listener fills the view itself and runs
 * RoundedCornersTransformation on the Bitmap when one is given, so the shape is applied after
 * Glide delivers the image. The circle, dp-radius and px-radius variants differ only in the
 * transformation they pass.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageLoadCallback;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.BitmapLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * 图片加载：通过 Glide 把地址对应的图片加载进视图，加载中和失败时显示占位图；
 * 可裁成圆形或圆角，也可只取得 Bitmap
 */
public class ImageLoader {
    /**
     * An eager singleton; each subclass defines its own, so ImageLoadHelper.getInstance() returns
     * a different object from this one.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    /**
     * The display, displayImage, load and loadImage overloads without a radius all call load with
     * a null transformation and a null listener; they differ only in name and in whether a
     * placeholder is passed.
     */
    public void display(String url, ImageView view) {
        load(url, 0, view, null, null);
    }

    public void display(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * Bypasses load: no transformation is applied, and the caller's listener return values decide
     * whether Glide sets the drawable itself.
     */
    public void display(String url, int placeholder, ImageView view, RequestListener<String, GlideDrawable> listener) {
        request(view.getContext(), url, placeholder, listener).into(view);
    }

    public void displayImage(String url, ImageView view) {
        load(url, 0, view, null, null);
    }

    public void displayImage(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * 四角为 radiusDp 的圆角图
     */
    public void displayImage(String url, ImageView view, int radiusDp) {
        // radiusDp is converted to pixels in loadRoundedCorner; compare load(url, placeholder,
        // view, radiusPx), which uses pixels as given.
        loadRoundedCorner(url, radiusDp, 0, RoundedCornersTransformation.CornerType.ALL, view);
    }

    public void displayImageWithDefault(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    public void displayWithPlaceholder(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    public void displayLogo(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    public void load(String url, ImageView view) {
        load(url, 0, view, null, null);
    }

    public void load(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * 四角为 radiusPx 像素的圆角图
     */
    public void load(String url, int placeholder, ImageView view, int radiusPx) {
        // There is no dp conversion, so a radius of 10 stays 10 pixels whatever the screen
        // density.
        load(url, placeholder, view, new RoundedCornersTransformation(radiusPx, RoundedCornersTransformation.CornerType.ALL), null);
    }

    public void loadImage(String url, ImageView view) {
        load(url, 0, view, null, null);
    }

    public void loadImage(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, null, null);
    }

    /**
     * This listener is called with the view and the url, unlike the loadBitmap overloads, which
     * pass a Bitmap.
     */
    public void loadImage(String url, ImageView view, ImageLoadListener listener) {
        load(url, 0, view, null, listener);
    }

    /**
     * 头像：裁成圆形
     */
    public void displayAvatar(String url, int placeholder, ImageView view) {
        // The avatar, circle and round-image names that follow all make this same circle load.
        loadCircle(url, placeholder, view);
    }

    public void loadAvatar(String url, ImageView view) {
        loadCircle(url, 0, view);
    }

    public void loadAvatar(String url, int placeholder, ImageView view) {
        loadCircle(url, placeholder, view);
    }

    public void displayCircle(String url, int placeholder, ImageView view) {
        loadCircle(url, placeholder, view);
    }

    public void loadRoundImage(String url, int placeholder, ImageView view) {
        loadCircle(url, placeholder, view);
    }

    /**
     * 四角为 radiusDp 的圆角图；加载前视图背景设为 backgroundColorRes
     */
    public void displayRoundImage(String url, ImageView view, float radiusDp, int backgroundColorRes) {
        // The background is set before the request, so it shows behind the image while it loads;
        // no placeholder is passed here.
        view.setBackgroundResource(backgroundColorRes);
        loadRoundedCorner(url, radiusDp, 0, RoundedCornersTransformation.CornerType.ALL, view);
    }

    public void loadImage(String url, ImageView view, float radiusDp, int backgroundColorRes) {
        displayRoundImage(url, view, radiusDp, backgroundColorRes);
    }

    /**
     * circle 为 true 时裁成圆形，否则四角为 radiusDp 的圆角
     */
    public void loadImage(String url, int placeholder, boolean circle, ImageView view, int radiusDp) {
        // radiusDp is ignored when circle is true.
        if (circle) {
            loadCircle(url, placeholder, view);
        } else {
            loadRoundedCorner(url, radiusDp, placeholder, RoundedCornersTransformation.CornerType.ALL, view);
        }
    }

    public void loadRoundedCorner(String url, float radiusDp, int placeholder,
                                  RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        // The view is dereferenced here, so a null view throws before any request is made.
        int radius = DisplayUtils.dip2px(view.getContext(), radiusDp);
        load(url, placeholder, view, new RoundedCornersTransformation(radius, cornerType), null);
    }

    /**
     * The argument types choose the unit: this float-radius overload goes through dp conversion,
     * while load(String, int, ImageView, int) takes pixels.
     */
    public void load(String url, float radiusDp, int placeholder,
                     RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        loadRoundedCorner(url, radiusDp, placeholder, cornerType, view);
    }

    public void loadRoundedImage(String url, float radiusDp, int placeholder,
                                 RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        loadRoundedCorner(url, radiusDp, placeholder, cornerType, view);
    }

    /**
     * Adapts BitmapLoadListener's onLoaded and onFailed to the ImageLoadListener overload below.
     */
    public void loadBitmap(Context context, String url, final BitmapLoadListener listener) {
        loadBitmap(context, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String imgUrl, Bitmap bitmap) {
                listener.onLoaded(imgUrl, bitmap);
            }

            @Override
            public void onLoadFailed(String imgUrl) {
                listener.onFailed(imgUrl);
            }
        });
    }

    /**
     * Has the same adapter shape for ImageLoadCallback, mapping onSuccess and onFailure to the
     * same ImageLoadListener overload.
     */
    public void loadBitmap(Context context, String url, final ImageLoadCallback callback) {
        loadBitmap(context, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String imgUrl, Bitmap bitmap) {
                callback.onSuccess(imgUrl, bitmap);
            }

            @Override
            public void onLoadFailed(String imgUrl) {
                callback.onFailure(imgUrl);
            }
        });
    }

    /**
     * 只取图片，结果交给 listener 的 Bitmap 回调
     */
    public void loadBitmap(Context context, final String url, final ImageLoadListener listener) {
        // The target is a new ImageView created here and added to no layout, so the result reaches
        // the caller only through this listener. Placeholder 0 means no placeholder or error image
        // is set.
        request(context, url, 0, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                listener.onLoadFailed(url);
                // Returning true tells Glide the listener handled the event, so Glide sets nothing
                // on the throwaway target.
                return true;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                listener.onLoadSuccess(url, resource.getBitmap());
                return true;
            }
        }).into(new ImageView(context));
    }

    protected void loadCircle(String url, int placeholder, ImageView view) {
        load(url, placeholder, view, new RoundedCornersTransformation(0, RoundedCornersTransformation.CornerType.CIRCLE), null);
    }

    /**
     * 加载进视图；有 transformation 时显示变换后的图片；listener 收到视图上的成功或失败
     */
    protected void load(final String url, final int placeholder, final ImageView view,
                        final RoundedCornersTransformation transformation, final ImageLoadListener listener) {
        request(view.getContext(), url, placeholder, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // The listener is optional here, unlike in loadBitmap, where it is dereferenced
                // without a check.
                if (listener != null) {
                    listener.onLoadFailed(view, url);
                }
                // Returning false lets Glide continue its normal failure handling, which shows the
                // error image set in request when a placeholder was given.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // The transformation runs inside this callback rather than in Glide's decoding, so
                // it repeats on every successful load, including memory-cache hits.
                if (transformation != null) {
                    view.setImageBitmap(transformation.transform(resource.getBitmap()));
                } else {
                    // Without a transformation, the drawable is set as Glide delivered it.
                    view.setImageDrawable(resource);
                }
                if (listener != null) {
                    listener.onLoadSuccess(view, url);
                }
                // Returning true stops Glide from setting the resource on the view again; with
                // false, Glide would replace a transformed bitmap with the untransformed drawable.
                return true;
            }
        }).into(view);
    }

    private com.bumptech.glide.DrawableRequestBuilder request(Context context, String url, int placeholder,
                                                              RequestListener<String, GlideDrawable> listener) {
        // The listener is attached here for both paths; the caller still has to call into on the
        // returned builder.
        com.bumptech.glide.DrawableRequestBuilder builder = Glide.with(context).load(url).listener(listener);
        // One resource id serves as the loading, error and null-url image; 0 skips all three, so
        // the view shows no substitute image in those cases.
        if (placeholder != 0) {
            builder.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        return builder;
    }
}
