/*
 * Shows a scan-purchase order's code in the same dialog layout as the pickup code, titled "订单核销码".
 * The code and summary appear as text, and the QR and bar code images are loaded from URLs. The
 * close icon dismisses it through onClick.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

/**
 * The code that the store scans to hand over a scan-purchase order: its number, QR and bar code
 * images and summary.
 */
public class ScanPurchaseDialog extends BaseDialog {

    public ScanPurchaseDialog(Context context) {
        super(context, R.layout.dialog_order_code, R.style.dialog_common);
        findViewById(R.id.code_close_iv).setOnClickListener(this);
    }

    /**
     * A null code or summary shows as empty. The final show() is the base dialog's method that
     * opens the dialog, not this four-argument overload.
     */
    public void show(String code, String qrCodeUrl, String barCodeUrl, String summary) {
        ((TextView) findViewById(R.id.code_title_tv)).setText("订单核销码");
        ((TextView) findViewById(R.id.code_tv)).setText(StringUtil.nullToEmpty(code));
        ((TextView) findViewById(R.id.code_summary_tv)).setText(StringUtil.nullToEmpty(summary));
        ImageLoader.getInstance().load(qrCodeUrl, (ImageView) findViewById(R.id.code_qr_iv));
        ImageLoader.getInstance().load(barCodeUrl, (ImageView) findViewById(R.id.code_bar_iv));
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
