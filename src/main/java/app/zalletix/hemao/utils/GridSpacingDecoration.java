/*
 * Sets item offsets for a grid: the first item of each row gets left spacing and the last gets
 * right spacing. When includeEdge is set, the item at the last position given at construction gets
 * none.
 */
package app.zalletix.hemao.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每行第一个item左侧、最后一个item右侧留出间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SPAN_COUNT = 4; // 列数
    private int itemCount; // item总数量
    private int spanCount;//每行item个数
    private int spacing;//item间距
    private boolean includeEdge;//为true时最后一个item不设置间距


    public GridSpacingDecoration(@IntRange(from = 1) int spanCount, int spacing, int itemCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.itemCount = itemCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (includeEdge && childAdapterPosition + 1 == itemCount) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // The row position comes from the adapter position modulo spanCount. With spanCount 4,
            // positions 0, 4 and 8 get left spacing and 3, 7 and 11 get right spacing. With
            // spanCount 1, every item takes the first branch and none gets right spacing.
            if (childAdapterPosition % spanCount == 0) {//每行第一个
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
}
