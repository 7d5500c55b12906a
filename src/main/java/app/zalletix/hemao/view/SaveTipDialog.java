/*
 * Shows a one-button notice: the constructor builds it from its layout and calls init, which wires
 * the confirm view to this dialog's own click handler, and that handler closes the dialog whatever
 * was clicked.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.view.View;

import app.zalletix.hemao.R;

import com.sylarix.module.g.BaseDialog;

/**
 * After the share poster is saved: tells where it went and what to do with it; the button closes it.
 */
public class SaveTipDialog extends BaseDialog {

    public SaveTipDialog(Context context) {
        super(context, R.layout.dialog_save_tip, R.style.Dialog);
        init();
    }

    @Override
    public void initListener() {
        // Only this view gets the listener, so it is the one place in the layout that closes the
        // dialog.
        findViewById(R.id.tv_save_tip_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
