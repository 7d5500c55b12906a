/*
 * Base class for the poster views. Subclasses inflate their own layout, fill it from a
 * ShareContent in setData, and return from getPrintLayout the view that becomes the picture.
 * release runs the subclass's destroy first and then detaches the view from its parent.
 */
package app.zalletix.hemao.view.customer.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import welrevio.umengcenter.share.ShareContent;

/**
 * A poster that the poster dialog shows, saves and shares: its data from the share content, the
 * part of it that is printed into the picture (null: the whole poster), and its release.
 */
public abstract class BaseShareView extends RelativeLayout {

    public BaseShareView(Context context) {
        this(context, null);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(ShareContent content);

    protected abstract View getPrintLayout();

    public abstract void destroy();

    /**
     * Shows the poster's picture as wide as its view and as high as its proportions make it;
     * scrollToTop brings the poster's scroll view back to its start.
     */
    protected void setShareImage(Bitmap bitmap, ImageView imageView, ScrollView scrollView, boolean scrollToTop) {
        if (bitmap == null || imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Before the first layout pass the view's width is 0, so the screen width is used instead.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (bitmap.getWidth() > 0 && imageView.getLayoutParams() != null) {
            // The height keeps the bitmap's aspect ratio. For example, a 750×1334 bitmap in a
            // 1080-pixel-wide view gets 1080*1334/750 = 1920 after integer division. Multiplying
            // before dividing keeps precision, and the width check above prevents division by
            // zero.
            imageView.getLayoutParams().height = width * bitmap.getHeight() / bitmap.getWidth();
            imageView.requestLayout();
        }
        if (scrollToTop && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * The dialog lets the poster go: it is destroyed and taken off the dialog.
     */
    public void release() {
        destroy();
        // The instanceof check also covers a poster that was never attached, whose parent is null.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
