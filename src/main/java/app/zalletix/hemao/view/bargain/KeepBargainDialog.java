/*
 * Asks whether to go on with an existing bargain. Both views close the dialog, and only the
 * confirm view then calls the OnKeepListener given to the constructor.
 */
package app.zalletix.hemao.view.bargain;

import android.app.Activity;
import android.view.View;

import app.zalletix.hemao.R;

import com.sylarix.module.g.BaseDialog;

/**
 * The user already bargains for this product: asks whether to go on with that bargain, and on yes
 * tells the listener (which opens it).
 */
public class KeepBargainDialog extends BaseDialog {

    public interface OnKeepListener {
        void onKeep();
    }

    private OnKeepListener listener;

    public KeepBargainDialog(Activity activity, OnKeepListener listener) {
        super(activity, R.layout.dialog_keep_bargain, R.style.Dialog);
        // Stored before init, so the listener is in place by the time the views can be clicked.
        this.listener = listener;
        init();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_keep_bargain).setOnClickListener(this);
        findViewById(R.id.tv_keep_bargain_cancel).setOnClickListener(this);
    }

    /**
     * The views are set up on creation; kept for the callers that set up before showing.
     */
    public void setup() {
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, then the listener runs, so the listener can open another
        // screen. A null listener is skipped.
        dismiss();
        if (v.getId() == R.id.tv_keep_bargain && listener != null) {
            listener.onKeep();
        }
    }
}
