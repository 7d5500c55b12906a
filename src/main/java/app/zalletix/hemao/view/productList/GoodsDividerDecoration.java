/*
 * getItemOffsets reserves the divider's intrinsic height under each row that gets a line. onDraw
 * paints the divider into that gap, from the row's bottom edge across its width. Both go through
 * hasLine, so the reserved space and the drawing always agree.
 */
package app.zalletix.hemao.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable as the line under each goods row (and, with drawLast false, not under the
 * last one).
 */
public class GoodsDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean drawLast;

    public GoodsDividerDecoration(Context context, int drawableRes, boolean drawLast) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.drawLast = drawLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(parent, view) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent, child)) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    private boolean hasLine(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // With drawLast false and 5 items, rows 0 to 3 get a line and row 4 none; with no adapter
        // every row gets one, and so does a view no longer in the adapter (position -1).
        return drawLast || parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }
}
