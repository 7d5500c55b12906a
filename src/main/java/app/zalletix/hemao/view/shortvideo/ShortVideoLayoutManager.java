/*
 * A linear layout manager that attaches a page snap helper to its RecyclerView, so every swipe
 * stops on exactly one item, and turns settled scrolls into page release and select callbacks.
 * Only settled swipes update currentPosition. When the list jumps without a swipe, the caller must
 * set the new position through setCurrentPosition. onInitComplete fires once, the first time a
 * layout produces children.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整屏翻页的竖直列表：每次停在一个视频上，并告诉监听者翻开和离开了哪一页
 */
public class ShortVideoLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ShortVideoActionListener actionListener;
    private boolean initialized;
    private int currentPosition;

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setActionListener(ShortVideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Ties the snap helper to whatever RecyclerView this manager is set on; findSnapView in
        // onScrollStateChanged depends on it.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The flag keeps later layouts, such as after pages are appended, from reporting init
        // again. A listener set after the first layout never gets this call.
        if (!initialized && getChildCount() > 0) {
            initialized = true;
            if (actionListener != null) {
                actionListener.onInitComplete();
            }
        }
    }

    /**
     * Once a swipe settles on another page, the page left is released and the new one selected;
     * isNext tells that the last page loaded is reached.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // Settling back on the same page, as after a short drag that snaps back, reports nothing.
        if (position == currentPosition) {
            return;
        }
        if (actionListener != null) {
            actionListener.onPageRelease(false, currentPosition);
            // The page left is released before the new one is selected. The second argument is
            // true only on the last item: with 10 items, only settling on position 9 passes true.
            actionListener.onPageSelected(position, position == getItemCount() - 1, true);
        }
        currentPosition = position;
    }
}
