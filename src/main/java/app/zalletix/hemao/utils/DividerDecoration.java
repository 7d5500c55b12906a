/*
 * Draws one divider drawable after each qualifying row: under the row in VERTICAL mode, to its
 * right otherwise. hasDivider is the single test that both getItemOffsets and onDraw use, so the
 * space reserved and the line painted always agree. That test needs a drawable, a row with an
 * adapter position, and the filter's consent when a filter is set. The drawable's intrinsic height
 * or width sets the thickness.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * List divider like the support DividerItemDecoration, drawn from the theme's list divider or a
 * set drawable; a filter can leave rows without one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable divider;
    private final int orientation;
    private DividerFilter dividerFilter;
    private final Rect bounds = new Rect();

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // A theme without android:listDivider leaves divider null, which turns off all dividers
        // and offsets until setDrawable is called.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    public void setDividerFilter(DividerFilter filter) {
        dividerFilter = filter;
    }

    private boolean hasDivider(RecyclerView parent, View child, int index) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        // A child whose adapter position is NO_POSITION gets neither a divider nor an offset.
        return position != RecyclerView.NO_POSITION
                && (dividerFilter == null || dividerFilter.isDivider(index, position));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, i)) {
                continue;
            }
            // These bounds include decorations and margins, so the far edge is where the offset
            // reserved by getItemOffsets ends.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                // Adding the translation makes the line follow a row while it animates.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The line spans the list's width inside its padding and ends at the row's
                // decorated bottom.
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The index of the child among attached children, the same index onDraw passes to the
        // filter.
        int index = parent.indexOfChild(view);
        if (!hasDivider(parent, view, index)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * index is the child's place on screen, position its adapter position.
     */
    public interface DividerFilter {
        boolean isDivider(int index, int position);
    }
}
