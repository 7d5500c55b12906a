/*
 * Reports every scroll-position change to one optional listener. The scroll view runs its normal
 * scroll handling first, then passes the new and old offsets to the listener, if one has been set.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听滚动位置<br/>
 * 监听滚动的位置，以便决策<br/>
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {
        void onScrolled(ObservableScrollView preventableScrollView, int l, int t, int oldl, int oldt);
    }

    public void setScrollViewListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional: with none set, the scroll still happens and nothing is
        // reported. The setter replaces any earlier listener, and passing null stops the reports.
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
