/*
 * Always builds a two-button CommonDialog and renames its cancel and confirm listener setters.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.view.View;

/**
 * 取消、确定两个按钮的提示框，同 CommonDialog
 */
public class TwoButtonDialog extends CommonDialog {

    public TwoButtonDialog(Context context) {
        super(context);
    }

    /**
     * Each replaces the listener set through any other alias for the same button.
     */
    public void setCancelListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }
}
