/*
 * Adds other names on top of CommonDialog: setContentText sets the message, dismissDialog closes
 * the dialog, and an OnConfirmListener is wrapped as the confirm button's View.OnClickListener.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.view.View;

/**
 * 提示框，同 CommonDialog
 */
public class TipDialog extends CommonDialog {

    public TipDialog(Context context, int type) {
        super(context, type);
    }

    public void setContentText(String content) {
        setContent(content);
    }

    /**
     * Overloads the parent's setOnConfirmListener by parameter type. This one fills the
     * confirmListener slot, so it replaces anything set with setOnConfirmClickListener or
     * setPositiveListener.
     */
    public void setOnConfirmListener(final OnConfirmListener listener) {
        setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(v);
            }
        });
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(View v);
    }
}
