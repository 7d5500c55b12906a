/*
 * Reserves a strip of height pixels below every row of a RecyclerView and fills it with a single
 * Paint colour. getItemOffsets makes the room and onDraw paints into it, so both read the same
 * height field. The colour is fixed at construction, either from an ARGB int or from a resource
 * resolved through ContextCompat.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid line of a given height in px under every row, in a colour or a colour resource.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    private final int height;
    private final Paint paint = new Paint();

    public ColorDividerDecoration(int height) {
        this(height, DEFAULT_COLOR);
    }

    public ColorDividerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    public ColorDividerDecoration(Context context, int height, int colorRes) {
        this(height, ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is offset, so the last row gets a strip as well.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts below the bottom margin, because the offset made in getItemOffsets
            // lies outside the child's margins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
        }
    }
}
