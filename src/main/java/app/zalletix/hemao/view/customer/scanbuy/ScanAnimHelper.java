package app.zalletix.hemao.view.customer.scanbuy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 扫码购加购动画：商品图片从给定位置飞入购物车图标；没有位置时直接结束
 */
public class ScanAnimHelper {
    private static final long DURATION_MS = 600L;

    private Activity activity;
    private AnimListener listener;
    private AnimParams params;
    private boolean animFinished = true;

    public interface AnimListener {
        void onAnimStart();

        void onAnimEnd(AnimParams dto);
    }

    public ScanAnimHelper(Activity activity) {
        this.activity = activity;
    }

    public ScanAnimHelper setListener(AnimListener listener) {
        this.listener = listener;
        return this;
    }

    public void setAnimParams(AnimParams params) {
        this.params = params;
    }

    public boolean isAnimFinished() {
        return animFinished;
    }

    public void startAnim(View target) {
        final AnimParams dto = params;
        animFinished = false;
        if (listener != null) {
            listener.onAnimStart();
        }
        if (activity == null || dto == null || dto.getLayoutParams() == null) {
            finish(dto, null);
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final ImageView image = new ImageView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dto.getLayoutParams().width, dto.getLayoutParams().height);
        lp.leftMargin = dto.getLayoutParams().leftMargin;
        lp.topMargin = dto.getLayoutParams().topMargin;
        root.addView(image, lp);
        ImageLoader.getInstance().load(dto.getImageUrl(), image);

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
                        finish(dto, image);
                    }
                });
    }

    private void finish(AnimParams dto, View image) {
        if (image != null && image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        animFinished = true;
        if (listener != null) {
            listener.onAnimEnd(dto != null ? dto : new AnimParams());
        }
    }

    public void release() {
        listener = null;
        activity = null;
    }
}
