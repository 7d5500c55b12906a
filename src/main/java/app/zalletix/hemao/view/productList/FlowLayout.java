/*
 * Measuring and layout share one walk, place. onMeasure runs it to measure each child and total
 * the height, and onLayout runs it again over the sizes onMeasure left, so a layout must follow a
 * measure. Lines are 8dp apart, and so are children within a line.
 */
package app.zalletix.hemao.view.productList;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps onto a new line where the next one does not fit.
 * With setIsLimitLine(true) only the first line is shown.
 */
public class FlowLayout extends ViewGroup {

    protected final int spacing;
    private boolean limitLine;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp converted to pixels once; used both between children on a line and between lines.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setIsLimitLine(boolean limitLine) {
        this.limitLine = limitLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always the spec's size; the height is the content's, bounded by the spec
        // through resolveSize.
        int height = place(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, 0, 0, true);
    }

    /**
     * Measures (or lays out) the children line by line; returns the height they take.
     */
    private int place(int width, int widthSpec, int heightSpec, boolean layout) {
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!layout) {
                measureChild(child, widthSpec, heightSpec);
            }
            // A child wraps only when it is not first on its line, so one wider than the line
            // still gets a line of its own. Example with spacing 8 and 300 available: widths 100,
            // 100, 100 end at x 108 and 216, and the third (216 + 100 > 300) starts a new line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
                line++;
            }
            // Children past the first line get an empty frame so nothing stale shows; skipped
            // children do not move x, so no further line starts, and the returned height is the
            // first line plus one spacing.
            if (limitLine && line > 0) {
                if (layout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        return y + lineHeight + getPaddingBottom();
    }
}
