/*
 * Shows a two-button confirm-receipt dialog for one order. When the positive button is tapped, it
 * passes that order's tid to the registered listener. show stores the tid as the positive button's
 * tag, so onClick, which handles both buttons, reads it back from the view instead of keeping the
 * order in a field.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;

public class ConfirmReceiveDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private ConfirmReceiveListener listener;

    public void setListener(ConfirmReceiveListener listener) {
        this.listener = listener;
    }

    public interface ConfirmReceiveListener {
        void onConfirmReceive(String orderTid);
    }

    public ConfirmReceiveDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * Null orders are ignored. The layout is set only after dialog.show(), so it replaces the
     * default AlertDialog content. Each later call re-inflates the layout and re-tags the button
     * with the new tid.
     */
    public void show(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_receive);

        Button positiveBtn = (Button) dialog.getWindow().
                findViewById(R.id.positive_btn);
        positiveBtn.setTag(orderBean.getTid());
        positiveBtn.setOnClickListener(this);

        Button negativeBtn = (Button) dialog.getWindow().
                findViewById(R.id.negative_btn);
        negativeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first. Only the positive button reaches the listener,
        // and without a listener the tap is just a dismiss.
        dialog.dismiss();

        if (v.getId() == R.id.positive_btn) {
            //确认收货
            if (listener != null) {
                listener.onConfirmReceive((String) v.getTag());
            }
        }
    }
}
