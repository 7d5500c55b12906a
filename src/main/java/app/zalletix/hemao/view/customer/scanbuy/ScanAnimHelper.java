/*
 * Runs the same fly-in as CartAnimHelper by reusing its static fly, but it also tells the listener
 * when the flight starts and never passes null to onAnimEnd. animFinished is false from startAnim
 * until fly's done callback runs.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.app.Activity;
import android.view.View;

/**
 * 扫码购加购动画：商品图片从给定位置飞入购物车图标；没有位置时直接结束
 */
public class ScanAnimHelper {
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
        // onAnimStart fires before anything is drawn, even when the flight ends at once for lack
        // of params or activity.
        if (listener != null) {
            listener.onAnimStart();
        }
        CartAnimHelper.fly(activity, dto == null ? null : dto.getLayoutParams(), dto == null ? null : dto.getImageUrl(), target, new Runnable() {
            @Override
            public void run() {
                animFinished = true;
                if (listener != null) {
                    // With no params stored, the listener gets a new empty AnimParams, so handlers
                    // need no null check.
                    listener.onAnimEnd(dto != null ? dto : new AnimParams());
                }
            }
        });
    }

    /**
     * After release, startAnim ends at once without drawing and no listener is told.
     */
    public void release() {
        listener = null;
        activity = null;
    }
}
