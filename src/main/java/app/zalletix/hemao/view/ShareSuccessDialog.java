/*
 * Shows a one-button notice: the constructor builds it from its layout and calls init, which wires
 * the confirm view to this dialog's own click handler, and that handler always closes the dialog.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.view.View;

import app.zalletix.hemao.R;

import com.sylarix.module.g.BaseDialog;

/**
 * After the group poster is saved: invites sharing it with friends to fill the group; the button closes it.
 */
public class ShareSuccessDialog extends BaseDialog {

    public ShareSuccessDialog(Context context) {
        super(context, R.layout.dialog_share_success, R.style.Dialog);
        init();
    }

    @Override
    public void initListener() {
        // The confirm view is the only view given a listener, so it alone can close the dialog.
        findViewById(R.id.tv_share_success_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
