/*
 * A full-size view that closes a popup on any touch. The owner attaches the popup with
 * setPopupWindow. The first touch then closes that popup and hides this view.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissView extends View {
    //拦截触摸事件并关闭弹窗
    private PopupWindow popupWindow;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupDismissView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopupDismissView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupDismissView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // GONE takes the view out of layout, so later touches reach the views below it.
            this.setVisibility(View.GONE);
        }
        // Returns true even when no popup is set, so every touch stops at this view and never
        // reaches the views behind it.
        return true;
    }
}
