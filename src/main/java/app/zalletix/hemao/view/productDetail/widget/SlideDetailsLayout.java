/*
 * Stacks two full-height pages and moves both by one offset, with offset 0 showing the first page
 * and offset equal to the height showing the second. Touches go to the pages until
 * onInterceptTouchEvent sees a drag past the touch slop that the current page can no longer
 * scroll. onTouchEvent then moves the offset with the finger, and on release settle animates it to
 * 0 or the full height.
 */
package app.zalletix.hemao.view.productDetail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages, one above the other, each as tall as the layout: the product (first child, a
 * scrolling view) and its detail (second child). Dragging up past the end of the first page
 * slides the detail in (OPEN); dragging down at the top of the detail slides back (CLOSE). The
 * listener hears the status and the first page's scroll position.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface SlideDetailsListener {
        void onStatusChanged(Status status);

        /**
         * The first page's scroll position in pixels.
         */
        void onScrollChanged(int scrollY);
    }

    /**
     * The share of the height that a drag must pass to switch pages.
     */
    private static final float SWITCH_FRACTION = 0.2f;

    private SlideDetailsListener listener;
    private Status status = Status.CLOSE;
    /**
     * Pixels the pages are moved up, kept between 0 and the height; with height 1000 and offset
     * 250 the first page's top is at -250 and the second's at 750.
     */
    private float offset;
    /**
     * Y of the last down; the intercept measures the drag from here to tell it from a tap.
     */
    private float downY;
    /**
     * Y of the last move handled, so each move shifts offset only by the finger's step since the
     * one before.
     */
    private float lastY;
    private final int touchSlop;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance a finger may travel before a move counts as a drag, scaled to the screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(SlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scroll listener goes on the first child only, so onScrollChanged reports the product
        // page and never the detail.
        if (getChildCount() > 0) {
            getChildAt(0).setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (listener != null) {
                        listener.onScrollChanged(scrollY);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the layout's size, whatever its own layout params, so each
            // page fills the view.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = (int) -offset;
        // Children past the second are not laid out; the second starts exactly one height below
        // the first.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to slide to, so every touch stays with the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never taken, so the pages still get their taps and scrolls; only the
                // start point is kept.
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop) {
                    return false;
                }
                // lastY moves to this point so the first move onTouchEvent handles does not jump
                // the pages by the slop already travelled.
                lastY = ev.getY();
                // CLOSE takes an upward drag (dy < 0) only when the first page cannot scroll
                // further down; OPEN takes a downward drag only when the detail is at its top.
                return status == Status.CLOSE ? dy < 0 && !getChildAt(0).canScrollVertically(1)
                        : dy > 0 && !getChildAt(1).canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Returning true on down keeps the rest of the gesture here when no child took the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a negative step and raises offset; the clamp stops the
                // pages at their ends, e.g. offset 990, step -30, height 1000 gives 1000.
                offset = Math.max(0, Math.min(getHeight(), offset - (ev.getY() - lastY)));
                lastY = ev.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Slides to the page the drag points at: past SWITCH_FRACTION of the height the pages switch,
     * else they slide back.
     */
    private void settle() {
        // moved is how far the pages have left their resting place: the offset itself when closed,
        // the rest of the height when open.
        float moved = status == Status.CLOSE ? offset : getHeight() - offset;
        // With height 1000 the bar is 200: closed at offset 250 opens; open at offset 850 has
        // moved 150, so it slides back and stays OPEN.
        Status target = moved > getHeight() * SWITCH_FRACTION ? (status == Status.CLOSE ? Status.OPEN : Status.CLOSE) : status;
        slideTo(target);
    }

    private void slideTo(final Status target) {
        // Animates from wherever the drag left the offset to the target's resting offset over 300
        // ms, laying out again on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target == Status.OPEN ? getHeight() : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
        // Status is set and announced when the animation starts, so getStatus already returns the
        // target while the pages still move; a slide back to the same status is not announced.
        if (target != status) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(target);
            }
        }
    }
}
