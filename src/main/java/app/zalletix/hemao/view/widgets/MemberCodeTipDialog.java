/*
 * Keeps one shared instance whose showing flag allows only one tip dialog open at a time. show
 * returns early while the flag is set, and the dismiss listener clears it however the dialog
 * closes.
 */
package app.zalletix.hemao.view.widgets;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.sylarix.androidframe.customView.dialog.CommonDialog;

/**
 * 会员码提示：开启提示时点会员码先显示此提示，同一时间只显示一个
 */
public class MemberCodeTipDialog {
    private static final MemberCodeTipDialog instance = new MemberCodeTipDialog();

    private boolean showing;

    public static MemberCodeTipDialog getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        // No dialog is built for a missing activity or one that is finishing.
        if (showing || activity == null || activity.isFinishing()) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(activity, CommonDialog.TYPE_SINGLE);
        dialog.setContent("请在门店结账时出示会员码");
        dialog.setConfirmText("我知道了");
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                showing = false;
            }
        });
        // The flag is set before show, so any further call made while this dialog is up returns
        // early.
        showing = true;
        dialog.show();
    }

    /**
     * Lets a caller set or clear the flag directly, outside the dismiss listener.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
