/*
 * Adds spacing to the left of the first item and to the right of the last item of a RecyclerView,
 * leaving the items between flush.
 */
package app.zalletix.hemao.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int itemCount; // item总数量
    private int spacing;//间距

    public EdgeSpacingDecoration(@IntRange(from = 0) int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The last item is found from the count given at construction, not from the adapter, so if
        // the list size changes the right spacing stays on the old last position. With itemCount
        // 1, position 0 gets spacing on both sides.
        if (childAdapterPosition + 1 == itemCount) {//获取最后一位
            outRect.right = spacing;
        } else {
            outRect.right = 0;
        }

        if (childAdapterPosition == 0) {//左边第一个
            outRect.left = spacing;
        } else {
            outRect.left = 0;
        }
    }
}
