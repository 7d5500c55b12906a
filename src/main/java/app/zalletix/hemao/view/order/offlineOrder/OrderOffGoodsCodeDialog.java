/*
 * Shows a store-pickup order's pickup code in a dialog. The title is fixed, the code and time tips
 * come from the order bean, and the QR and bar code images are loaded from the order's URLs. The
 * close icon dismisses it through onClick.
 */
package app.zalletix.hemao.view.order.offlineOrder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

/**
 * The pickup code of a store-pickup order, with its QR and bar code, for the store to scan.
 */
public class OrderOffGoodsCodeDialog extends BaseDialog {

    public OrderOffGoodsCodeDialog(Context context) {
        super(context, R.layout.dialog_order_code, R.style.dialog_common);
        findViewById(R.id.code_close_iv).setOnClickListener(this);
    }

    /**
     * Fills every field before showing, so a reused dialog never keeps the previous order's text.
     * A null code or null tips show as empty text.
     */
    public void showGoodsCode(OrderBean orderBean) {
        ((TextView) findViewById(R.id.code_title_tv)).setText("提货码");
        ((TextView) findViewById(R.id.code_tv)).setText(StringUtil.nullToEmpty(orderBean.getStorePickedUpCode()));
        ((TextView) findViewById(R.id.code_summary_tv)).setText(StringUtil.nullToEmpty(orderBean.getPickedUpTimeTips()));
        ImageLoader.getInstance().load(orderBean.getStorePickedUpCodeQrCodeUrl(), (ImageView) findViewById(R.id.code_qr_iv));
        ImageLoader.getInstance().load(orderBean.getStorePickedUpCodeBarCodeUrl(), (ImageView) findViewById(R.id.code_bar_iv));
        show();
    }

    /**
     * Only dismisses the dialog, so showGoodsCode can open it again afterwards.
     */
    public void release() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
