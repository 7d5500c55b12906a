/*
 * Holds a row of ToggleButtons, each paired with a PopupWindowBase by addTab. Checking a button
 * first unchecks every other one, which closes their popups through their own listeners, and then
 * drops its own popup below this view. Unchecking closes a popup that is showing and asks the
 * refresh listener to update.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏：一排页签按钮，选中一个时展开它的下拉弹窗并收起其它的
 */
public class ExpandTabView extends LinearLayout {
    /**
     * Parallel lists filled together in addTab, in the order the tabs were added.
     */
    private final List<ToggleButton> buttons = new ArrayList<>();
    private final List<PopupWindowBase> popups = new ArrayList<>();

    public ExpandTabView(Context context) {
        super(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按布局新建一个页签按钮加到栏中
     */
    public ToggleButton addToggleButton(int layoutRes, String text) {
        // Inflated with this view as parent for its layout params but not attached, since addView
        // below attaches it with its own params.
        ToggleButton button = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        button.setText(text);
        // ToggleButton swaps in textOn or textOff on every check change; clearing both keeps the
        // text set above.
        button.setTextOn(null);
        button.setTextOff(null);
        // Zero width with weight 1 shares the bar evenly among the buttons.
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    /**
     * 页签选中时展开 popup，取消选中时收起；收起后通知 listener 刷新
     */
    public void addTab(final ToggleButton button, final PopupWindowBase popup, boolean isDoubleList,
                       final OnTabRefreshListener listener) {
        buttons.add(button);
        popups.add(popup);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (ToggleButton other : buttons) {
                        if (other != button) {
                            // Each setChecked(false) runs that button's own listener, which closes
                            // its popup if open, so at most one popup shows.
                            other.setChecked(false);
                        }
                    }
                    // The popup anchors below the whole bar, not below the button.
                    popup.show(ExpandTabView.this);
                } else if (popup.isShowing()) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.refreshIfNeeded();
                    }
                }
            }
        });
    }

    /**
     * 页签加完后，全部回到收起状态
     */
    public void initViews() {
        // Runs each button's listener with false; buttons with no popup showing only change state.
        for (ToggleButton button : buttons) {
            button.setChecked(false);
        }
    }

    public interface OnTabRefreshListener {
        void refreshIfNeeded();
    }
}
