/*
 * A ViewFlipper set up once in the constructor to switch every 3 seconds, with the new view
 * sliding up from below while the old one slides up out of sight. setViews rebuilds the children
 * and wires each one's click to report its index. The listener is read at click time, so it can be
 * set before or after setViews.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动轮播：依次显示 setViews 给出的视图，点击时回调当前视图的位置
 */
public class RollingCarouselView extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;
    private static final long ANIM_DURATION = 500L;

    private OnItemClickListener listener;

    public RollingCarouselView(Context context) {
        this(context, null);
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: in (1, 0) starts one height below and ends
     * in place, and out (0, -1) leaves one height upward.
     */
    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /** 替换轮播的视图，多于一个时开始滚动 */
    public void setViews(List<View> views) {
        // Stops before removing, so no flip runs while the children are replaced.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Copies the index into a final local so each click reports its own position.
            final int position = i;
            View view = views.get(i);
            // Replaces any click listener these views already had.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
        // A single view stays still; an empty list leaves the flipper empty and stopped.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
