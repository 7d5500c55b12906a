/*
 * Fetches a scan-purchase order's code with ApiClient.getScanPayCode. On success it opens a new
 * ScanPurchaseDialog filled from the result JSON.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONObject;

/**
 * From the order list: fetches a scan-purchase order's code and shows it.
 */
public class ScanPurchaseOrderHandler {

    private Context context;

    public ScanPurchaseOrderHandler(Context context) {
        this.context = context;
    }

    public void handleOrder(String orderId) {
        ApiClient.getInstance().getScanPayCode(orderId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // optString returns an empty string for a missing key, so the dialog opens even
                // with partial data. A new dialog is created for every successful request.
                JSONObject result = response.getResultJson();
                new ScanPurchaseDialog(context).show(result.optString("scanPurchaseCode"), result.optString("scanPurchaseQrCodeUrl"),
                        result.optString("scanPurchaseBarCodeUrl"), result.optString("scanPurchaseSummary"));
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
