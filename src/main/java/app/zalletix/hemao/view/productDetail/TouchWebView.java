/*
 * WebView that, on each touch-down, tells its parent whether the parent may take over the gesture,
 * then handles the touch as a normal WebView.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView inside a sliding parent (the detail page of SlideDetailsLayout, an article view): while
 * it can scroll up itself it keeps the touch, at its top it lets the parent take the drag back.
 * setIntercept(false) always leaves the touch to the parent's rules.
 */
public class TouchWebView extends WebView {

    /**
     * True by default, so the scroll-position rule applies until a caller turns it off.
     */
    private boolean intercept = true;

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture, on ACTION_DOWN. A scrollY of 40 forbids the parent from
            // intercepting. At scrollY 0, or with intercept off, the parent may take the drag.
            getParent().requestDisallowInterceptTouchEvent(intercept && getScrollY() > 0);
        }
        return super.onTouchEvent(event);
    }
}
