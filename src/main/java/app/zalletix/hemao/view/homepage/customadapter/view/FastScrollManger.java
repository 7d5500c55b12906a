/*
 * A LinearLayoutManager, vertical by default, that logs exceptions thrown while laying out
 * children instead of passing them on. smoothScrollToPosition runs through a LinearSmoothScroller
 * that takes its direction from this manager's scroll vector and caps the time of each scroll
 * step, so long jumps finish quickly.
 */
package app.zalletix.hemao.view.homepage.customadapter.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

/**
* 类说明：用于RecyclerView 快速滚动
*/
public class FastScrollManger extends LinearLayoutManager
{

    public FastScrollManger(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from child layout is logged and dropped, so it never reaches the
        // RecyclerView; the failed pass is not retried here.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e("bbbbbbb", "onLayoutChildren: ");
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroller asks this layout manager which way the target lies, and the answer
                // follows its orientation and reverse-layout setting.
                return FastScrollManger.this.computeScrollVectorForPosition(targetPosition);
            }


            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns the base speed unchanged, so only the time cap below differs from the
                // default scroller.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            // 限制滚动时长，距离超过100按100计算
            @Override
            protected int calculateTimeForScrolling(int dx) {

                // Example: a 2000 px step is timed as if it were 100 px. LinearSmoothScroller also
                // derives its deceleration time from this method, so the final settle onto the
                // target is capped as well.
                if(dx>100){
                    dx = 100;
                }

                return super.calculateTimeForScrolling(dx);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
