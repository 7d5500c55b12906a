/*
 * Sets item offsets for a grid in which the first item of each row gets left spacing and the last
 * gets right spacing. With includeEdge 0 the first adapter item is left out, and rows are counted
 * from the second item.
 */
package app.zalletix.hemao.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每行第一个item左侧、最后一个item右侧留出间距；includeEdge为0时第一个item不设置间距
 */
public class SpanSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//每行item个数
    private int spacing;//item间距
    private int includeEdge;//为0时跳过第一个item

    public SpanSpacingDecoration(int includeEdge, @IntRange(from = 1) int spanCount, int spacing) {
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // With includeEdge 0, position 0 keeps the offsets set by the superclass and later
        // positions shift down by one. With spanCount 2, adapter positions 1, 2, 3 and 4 become 0,
        // 1, 2 and 3, so 1 and 3 get left spacing and 2 and 4 get right spacing.
        if (includeEdge == 0) {
            if (childAdapterPosition == 0) {
                return;//第一个条目不设置间距
            }
            childAdapterPosition = childAdapterPosition - 1;
        }
        // A row-first index equal to the adapter's last position skips left spacing and falls
        // through to the later checks; the comparison uses the index after any shift.
        if (childAdapterPosition % spanCount == 0 && childAdapterPosition != parent.getAdapter().getItemCount() - 1) {//每行第一个
            outRect.left = spacing;
            outRect.right = 0;
        } else if ((childAdapterPosition + 1) % spanCount == 0) {//每行最后一个
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
