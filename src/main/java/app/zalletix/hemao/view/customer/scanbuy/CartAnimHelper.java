/*
 * Runs the add-to-cart fly-in for scan-to-order. The caller stores a CartAnimParams with
 * setParams, then calls startAnimation with the cart button, and the static fly adds a temporary
 * picture over the activity's content and animates it onto that button. available stays false from
 * the start until fly's done callback runs, so callers can check isAvailable and ignore taps in
 * between. When the flight ends, the listener gets the params that were stored at the start.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 扫码点餐加购动画：商品图片从给定位置飞入购物车按钮；动画期间不接受其他点击
 */
public class CartAnimHelper {
    private static final long DURATION_MS = 600L;

    private Activity activity;
    private CartAnimListener listener;
    private CartAnimParams params;
    /**
     * Cleared by startAnimation and set back only in the end callback.
     */
    private boolean available = true;

    public interface CartAnimListener {
        void onFlyAnimEnd(CartAnimParams cartAnimParams);
    }

    public CartAnimHelper(Activity activity) {
        this.activity = activity;
    }

    public CartAnimHelper setCartAnimListener(CartAnimListener listener) {
        this.listener = listener;
        return this;
    }

    public void setParams(CartAnimParams params) {
        this.params = params;
    }

    public boolean isAvailable() {
        return available;
    }

    public void startAnimation(View target) {
        // Captures params now, so a setParams call during the flight doesn't change what the
        // listener receives.
        final CartAnimParams p = params;
        available = false;
        fly(activity, p == null ? null : p.getLayoutParams(), p == null ? null : p.getImageUrl(), target, new Runnable() {
            @Override
            public void run() {
                available = true;
                if (listener != null) {
                    listener.onFlyAnimEnd(p);
                }
            }
        });
    }

    /**
     * Flies the picture at url, placed as place says, into target over the activity's content,
     * then removes it and runs done; with no activity or no place, done runs at once. Scan-buy's
     * ScanAnimHelper flies the same way.
     */
    static void fly(Activity activity, LinearLayout.LayoutParams place, String url, View target, final Runnable done) {
        // With no start place there is nothing to draw, so done runs at once and the caller's flag
        // is restored.
        if (activity == null || place == null) {
            done.run();
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final ImageView image = new ImageView(activity);
        // The start place is turned into FrameLayout params, so the picture sits at those margins
        // from the content view's top-left corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(place.width, place.height);
        lp.leftMargin = place.leftMargin;
        lp.topMargin = place.topMargin;
        root.addView(image, lp);
        ImageLoader.getInstance().load(url, image);

        // Both positions are in window coordinates, so their difference is the target's offset
        // inside the content view, and subtracting the start margins turns it into a translation.
        // Example: target at (900, 1700), root at (0, 200) and margins (100, 400) give
        // translationX 800 and translationY 1100.
        int[] to = new int[2];
        target.getLocationInWindow(to);
        int[] from = new int[2];
        root.getLocationInWindow(from);
        image.animate()
                .translationX(to[0] - from[0] - lp.leftMargin)
                .translationY(to[1] - from[1] - lp.topMargin)
                .scaleX(0.2f).scaleY(0.2f)
                .setDuration(DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes the picture only if it is still attached, then always runs done
                        // so the flag is reset.
                        if (image.getParent() != null) {
                            ((ViewGroup) image.getParent()).removeView(image);
                        }
                        done.run();
                    }
                });
    }

    /**
     * After release, a new startAnimation ends at once without drawing and tells no listener.
     */
    public void release() {
        listener = null;
        activity = null;
    }
}
