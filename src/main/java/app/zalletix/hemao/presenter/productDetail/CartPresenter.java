/*
 * Wraps a SkuPresenter for SKU lookups and sends cart count changes itself. getSkuInfo builds the
 * SKU query for the current customer and hands it to the SkuPresenter, whose results go to the
 * callback set through setSkuInfoCallback. changeCartNum sends the add or removal and reports to
 * the optional BargainActionListener.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Cart changes made from a goods list: loads a product's SKU info for the SKU dialog, and adds
 * pieces to (add 1) or takes them out of (add 0) the cart. The server's count of the item in the
 * cart goes to onCartNumUpdated; a failure to onOrderFailed with state 0.
 */
public class CartPresenter {

    private Activity activity;
    private SkuPresenter skuPresenter;
    private BargainActionListener actionListener;

    public CartPresenter(Activity activity) {
        this.activity = activity;
        // Created once with the activity, so setSkuInfoCallback configures this same instance for
        // every later lookup.
        this.skuPresenter = new SkuPresenter(activity);
    }

    public void setSkuInfoCallback(SkuInfoCallback callback) {
        skuPresenter.setCallback(callback);
    }

    public void setBargainActionListener(BargainActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void getSkuInfo(String itemId, String stockType, String regionCode, String packageId, String processingId, View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        // Null region and processing ids are put as empty strings. The item, stock type and
        // package id are put as given.
        params.put("RegionCode", regionCode == null ? "" : regionCode);
        params.put("PackageId", packageId);
        params.put("ProcessingId", processingId == null ? "" : processingId);
        skuPresenter.loadSkuInfo(params);
    }

    public void addSkuToCart(String itemId, String stockType, String regionCode, String packageId, View view) {
        // Adding a SKU starts by loading its SKU info with an empty processing id. This call
        // changes no cart count itself.
        getSkuInfo(itemId, stockType, regionCode, packageId, "", view);
    }

    /**
     * add: 1 adds count pieces of the SKU, 0 takes them out.
     */
    public void changeCartNum(String customerId, String itemId, String count, String skuId, int add, String processingId,
                              int stockType, String regionCode, final String sourceProcessingId, View view) {
        // Copied into a final local so the anonymous callback can report the stock type that was
        // sent.
        final int type = stockType;
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemCount", count);
        params.put("SkuId", skuId);
        // The add flag is sent as its decimal text, so 1 becomes "1". The count is sent as given.
        params.put("IsAdd", String.valueOf(add));
        params.put("ProcessingId", processingId == null ? "" : processingId);
        params.put("StockType", String.valueOf(stockType));
        params.put("RegionCode", regionCode == null ? "" : regionCode);
        ApiClient.getInstance().addToCart(params, new BaseApiRequest(activity, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (actionListener != null) {
                    // The count is the server's itemNum, or 0 when the result lacks it. It is
                    // tagged with sourceProcessingId rather than the processing id that was sent.
                    actionListener.onCartNumUpdated(sourceProcessingId, response.getResultJson().optInt("itemNum"), type);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (actionListener != null) {
                    actionListener.onOrderFailed(0, response, "");
                }
            }

            @Override
            public void onState(int state) {
            }
        }.withView(view));
    }

    public void changeCart(String customerId, String itemId, String count, String skuId, int add, String processingId,
                           int stockType, String regionCode, View view) {
        // Reports back under the same processing id it sends.
        changeCartNum(customerId, itemId, count, skuId, add, processingId, stockType, regionCode, processingId, view);
    }
}
