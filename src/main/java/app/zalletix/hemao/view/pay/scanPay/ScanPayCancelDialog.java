/*
 * A dialog built from the given layout, pinned to the bottom of the screen at full width and at
 * its content's height; getView hands its views to the caller, which wires their clicks.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.g.BaseDialog;

/**
 * The pay code's menu at the bottom of the screen (its layout given): the screen sets its items'
 * clicks through getView.
 */
public class ScanPayCancelDialog extends BaseDialog {

    public ScanPayCancelDialog(Context context, int layoutResId) {
        super(context, layoutResId);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches this handler only dismisses the dialog.
        dismiss();
    }
}
