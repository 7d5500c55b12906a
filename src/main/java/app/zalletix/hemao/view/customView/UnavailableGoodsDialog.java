/*
 * Fills a list with the goods still on sale through AvailableGoodsAdapter and routes both buttons
 * to onClick, which passes the tap to the caller's confirm or cancel listener. The listeners can
 * be set at any time before a tap, because they are read only when a button is clicked.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.hemao.view.AvailableGoodsAdapter;

import com.sylarix.module.g.BaseDialog;

import java.util.List;

/**
 * Some goods of the order are no longer on sale: lists the goods that still are (mode as the
 * adapter's: 0 prices, 1 tips) and asks whether to buy just those.
 */
public class UnavailableGoodsDialog extends BaseDialog {

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public UnavailableGoodsDialog(Context context, List<AvailableGoodsBean> goods, int mode) {
        super(context, R.layout.dialog_unavailable_goods, R.style.dialog_common);
        AvailableGoodsAdapter adapter = new AvailableGoodsAdapter(context, goods, mode);
        adapter.setData(goods);
        ((ListView) findViewById(R.id.unavailable_goods_lv)).setAdapter(adapter);
        findViewById(R.id.unavailable_confirm_tv).setOnClickListener(this);
        findViewById(R.id.unavailable_cancel_tv).setOnClickListener(this);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the confirm button is treated as cancel.
        View.OnClickListener listener = v.getId() == R.id.unavailable_confirm_tv ? confirmListener : cancelListener;
        if (listener != null) {
            // A set listener replaces the default behaviour: the dialog stays open unless that
            // listener dismisses it, and with no listener either button just closes the dialog.
            listener.onClick(v);
        } else {
            dismiss();
        }
    }
}
