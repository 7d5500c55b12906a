/*
 * A LinearLayout that returns true from onInterceptTouchEvent for every event, so its children
 * never receive touches and every touch goes to this layout's own onTouchEvent.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

//拦截子View触摸事件的LinearLayout
public class InterceptorLinearLayout extends LinearLayout{
    public InterceptorLinearLayout(Context context) {
        super(context);
    }

    public InterceptorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
