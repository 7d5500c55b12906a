/*
 * A LinearLayout that only stores a reference to the ToggleButton it belongs to, set with setTab
 * and read back with getTab. It does nothing else with that button.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

/**
 * 下拉弹窗的内容视图，记录所属的页签按钮
 */
public class ExpandContentView extends LinearLayout {
    /**
     * Null until setTab is called.
     */
    private ToggleButton tab;

    public ExpandContentView(Context context) {
        super(context);
    }

    public ExpandContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTab(ToggleButton tab) {
        this.tab = tab;
    }

    public ToggleButton getTab() {
        return tab;
    }
}
