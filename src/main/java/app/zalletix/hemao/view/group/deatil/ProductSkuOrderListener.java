/*
 * Listener for the SKU dialog. On buy-now it builds order parameters from the product detail, the
 * dialog's query map and the order info, submits them through CartSubmitHelper, and maps the
 * helper's result code to the code passed to the callback. For result codes 0, 6 and 7 it also
 * adds the cart query and the product type to the returned values. Add-to-cart does nothing.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Button;

import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductDetailCallback;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductOrderInfo;
import app.zalletix.hemao.presenter.productDetail.CartSubmitHelper;
import app.zalletix.hemao.presenter.productDetail.CartSubmitHelper.OrderParams;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import java.util.Map;

/**
 * @描述 购买弹窗回掉
 */
public class ProductSkuOrderListener implements NewProdetailSkuDialog.SkuDialogListener {
    private Context context;
    /**
     * May be null; every use is null-checked, so orders still submit without a callback.
     */
    ProductDetailCallback skuCallback;
    /**
     * Must be non-null: buildOrderParams and the cart query read customerId, groupId, storeId,
     * stockType and groupHeadDetailId from it.
     */
    ProductOrderInfo productOrderInfo;
    ProDetailBean proDetail;

    ProductSkuOrderListener(Context context, ProDetailBean proDetail, ProductOrderInfo productOrderInfo, ProductDetailCallback skuCallback) {
        this.context = context;
        this.skuCallback = skuCallback;
        this.productOrderInfo = productOrderInfo;
        this.proDetail = proDetail;
    }

    /**
     * Add-to-cart is left empty, so the dialog's add button triggers nothing here.
     */
    @Override
    public void onAddToCart(final Map<String, Object> querys, Button v) {
    }

    @Override
    public void onBuyNow(final Map<String, Object> querys, Button v) {
        // One helper per click; the result callback captures it so buildCartQuery runs on the same
        // helper that submitted the order.
        final CartSubmitHelper helper = CartSubmitHelper.create(context);
        if (skuCallback != null) {
            // The start callback fires before the order parameters are built, so a failure while
            // building them happens after onStart.
            skuCallback.onStart();
        }
        OrderParams orderParams = buildOrderParams(proDetail, querys, productOrderInfo);
        helper.submitOrder(orderParams, new CartSubmitHelper.ResultCallback() {
            @Override
            public void onResult(int code, ContentValues ctv) {
                // Codes not listed below fall to 6. Mapping: 9 to 5, 10 to 1, 11 to 2, 12 to 3, 6
                // or 7 to 4, and 0 to 0. For example, helper code 7 becomes 4, and ctv gains
                // orderParams and proType.
                int finalCode = 6;
                if (code == 9) {
                    finalCode = 5;
                } else if (code == 10) {
                    finalCode = 1;

                } else if (code == 11) {
                    finalCode = 2;

                } else if (code == 12) {
                    finalCode = 3;
                } else if (code == 7 || code == 6) {
                    finalCode = 4;
                    // This writes into ctv, so for codes 0, 6 and 7 the helper must pass a
                    // non-null ContentValues.
                    ctv.put("orderParams", helper.buildCartQuery(proDetail, querys, productOrderInfo.groupHeadDetailId, productOrderInfo.storeId, true));
                    ctv.put("proType", proDetail.getItemType());
                } else if (code == 0) {
                    finalCode = 0;
                    ctv.put("orderParams", helper.buildCartQuery(proDetail, querys, productOrderInfo.groupHeadDetailId, productOrderInfo.storeId, true));
                    ctv.put("proType", proDetail.getItemType());
                }
                if (skuCallback != null) {
                    skuCallback.onResult(finalCode, ctv);
                }
            }
        });

    }


    /**
     * 构建提交订单参数
     *
     * @param query
     * @param productOrderInfo
     * @return
     */
    public OrderParams buildOrderParams(
            ProDetailBean proDetail, Map<String, Object> query, ProductOrderInfo productOrderInfo) {
        // Fills the params from three sources: ids from productOrderInfo, activity id, item id and
        // type from proDetail, and count, SKU and region from the dialog query.
        OrderParams orderParams = new OrderParams();
        orderParams.customerId = productOrderInfo.customerId;
        orderParams.groupActivityId = proDetail.getGroupActivityId();
        orderParams.groupId = productOrderInfo.groupId;
        // Always "1", whatever the product or the query.
        orderParams.isVerifyExistGroupOrder = "1";

        // The query must hold ItemCount, SkuId and RegionCode; a missing key makes toString throw
        // NullPointerException.
        orderParams.itemCount = query.get("ItemCount").toString();
        orderParams.itemId = proDetail.getLocalItemId();
        orderParams.itemType = String.valueOf(proDetail.getItemType());
        orderParams.skuId = query.get("SkuId").toString();
        // The store id goes into extra and the region code into remark, because OrderParams has no
        // dedicated fields for them here.
        orderParams.extra = productOrderInfo.storeId;
        orderParams.stockType = productOrderInfo.stockType;
        orderParams.remark = query.get("RegionCode").toString();
        return orderParams;
    }
}
