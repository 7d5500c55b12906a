/*
 * Base for dialogs that sit in the middle of the screen at full width; the constructor picks the
 * style and then adjusts the window.
 */
package com.sylarix.module.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sylarix.module.R;
import com.sylarix.module.g.BaseDialog;

/**
 * 屏幕居中、宽度占满的对话框；style 为 0 时使用默认对话框样式
 */
public abstract class BaseCenterDialog extends BaseDialog {

    public BaseCenterDialog(Context context, int layoutResID, int style) {
        // A style of 0 means none was chosen, so the shared dialog_common style is used instead.
        super(context, layoutResID, style == 0 ? R.style.dialog_common : style);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            // Width fills the screen and height follows the content; the changed attributes only
            // take effect through setAttributes.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
