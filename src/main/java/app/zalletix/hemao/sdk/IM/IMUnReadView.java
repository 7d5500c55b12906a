/*
 * A TextView used as an unread badge, whose text and visibility follow a count.
 */
package app.zalletix.hemao.sdk.IM;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge of a chat entry: hidden at 0, else the count (99+ above 99) or, when the count
 * is not wanted, a plain dot.
 */
public class IMUnReadView extends TextView {

    /**
     * Both constructors centre the text, so the digits sit in the middle of the badge.
     */
    public IMUnReadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * A count of 0 or less hides the badge. With showCount, 5 shows "5" and 150 shows "99+".
     * Without it, the text is empty but the badge is still visible.
     */
    public void setUnReadCount(int count, boolean showCount) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(showCount ? (count > 99 ? "99+" : String.valueOf(count)) : "");
        setVisibility(VISIBLE);
    }

    /** The customer service count, shown the same way. */
    public void refreshUnReadCount(int count, boolean showCount) {
        // Same rules as setUnReadCount.
        setUnReadCount(count, showCount);
    }
}
