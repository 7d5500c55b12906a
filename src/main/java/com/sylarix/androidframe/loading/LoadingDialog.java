/*
 * Shows a loading indicator as a MaterialDialog built from a custom layout, with a see-through
 * background and no dimming. The dialog is created lazily on first use and reused afterwards.
 * isShowing and dismiss treat a dialog that was never built as hidden, and destroy dismisses it
 * and drops both the dialog and the context.
 */
package com.sylarix.androidframe.loading;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.R;

/**
 * 加载等待框展示实现类，采用MaterialDialog实现
 *
 */
public class LoadingDialog implements LoadingIndicator {
    private Context context;
    private MaterialDialog dialog;
    /**
     * Read only when the dialog is first built, so changing it after getDialog has run leaves the
     * existing dialog as it was.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * 设置是否可以通过back键或者outside触摸取消对话框
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * get等待Dialog
     */
    public MaterialDialog getDialog() {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(context).customView(R.layout.u1city_base_request_loading_layout, false).cancelable(cancelable).build();
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // An empty ColorDrawable replaces the default dialog frame, and dimAmount 0 keeps
                // the screen behind from darkening, so only the custom layout shows.
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.dimAmount = 0;
                dialogWindow.setAttributes(params);
            }
        }
        return dialog;
    }

    /**
     * 判断当前dialog是否可见
     */
    @Override
    public boolean isShowing() {
        // False when no dialog has been built yet, so dismiss on a fresh instance does nothing.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示dialog
     */
    @Override
    public void show2() {
        getDialog().show();
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 销毁Dialog
     */
    @Override
    public void destroy() {
        dismiss();
        // Drops both references so this object no longer holds the context after destroy.
        context = null;
        dialog = null;
    }
}
