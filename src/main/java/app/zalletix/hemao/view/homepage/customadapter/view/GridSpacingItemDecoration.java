package app.zalletix.hemao.view.homepage.customadapter.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each grid cell offsets so that the gaps add up to the same spacing between columns. The
 * horizontal flag is stored but never read.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean horizontal;


    /**
     * @param spanCount   列数
     * @param space       px
     * @param includeEdge true 表示两侧边缘也设置间距
     * @param horizontal  是否水平布局
     */
    public GridSpacingItemDecoration(int spanCount, int space, boolean includeEdge, boolean horizontal) {
        this.spanCount = spanCount;
        this.spacing = space;
        this.includeEdge = includeEdge;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position is shifted by one, so column = (pos+1) % spanCount. With span 2,
        // positions 0,1,2 get columns 1,0,1, not 0,1,0, which means the first item is placed as if
        // it were the second. Also, NO_POSITION (-1) becomes 0.
        int position = parent.getChildAdapterPosition(view) + 1; // item position
        int column = position % spanCount; // item column

        if (includeEdge) { // 左右都有间距
            // Example for spanCount 3, spacing 30, column 1: left = 30-10 = 20 and right = 20.
            // Integer division can drop a few pixels when spacing does not divide evenly.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            // With the +1 shift, only the first spanCount-1 items get the top edge.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else { // 左右不设置间隔  只设置中间一列的间距
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) { // top edge
                outRect.top = spacing;
            }
        }
    }


}
