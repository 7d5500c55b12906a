/*
 * Turns a product's SKU choice into the OrderParams for an order check, through one shared
 * instance.
 */
package app.zalletix.hemao.presenter.order;

import android.content.Context;

import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductOrderInfo;
import app.zalletix.hemao.presenter.productDetail.CartSubmitHelper;

import java.util.Map;

/**
 * Builds the order check of one product from its SKU dialog choice (ItemCount, SkuId, StockType)
 * and the product and group it belongs to.
 */
public class OrderParamsBuilder {

    private static OrderParamsBuilder instance;

    /**
     * The context is not used. The first call creates the instance and every later call returns
     * that same one.
     */
    public static synchronized OrderParamsBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new OrderParamsBuilder();
        }
        return instance;
    }

    public CartSubmitHelper.OrderParams build(ProDetailBean bean, Map<String, Object> choice, ProductOrderInfo info) {
        CartSubmitHelper.OrderParams params = new CartSubmitHelper.OrderParams();
        params.customerId = info.customerId;
        params.itemId = info.itemId;
        params.itemType = info.itemType;
        // Missing choices fall back to defaults, and any other value becomes its toString text.
        // For example, a choice holding only ItemCount 2 gives itemCount "2", skuId "0" and
        // stockType "0".
        params.itemCount = text(choice.get("ItemCount"), "1");
        params.skuId = text(choice.get("SkuId"), "0");
        params.stockType = text(choice.get("StockType"), "0");
        params.groupId = info.groupId;
        // The group activity is read from the product bean, not from info. The check for an
        // existing group order is always asked for.
        params.groupActivityId = bean.getGroupActivityId();
        params.isVerifyExistGroupOrder = "1";
        return params;
    }

    private static String text(Object value, String fallback) {
        return value == null ? fallback : value.toString();
    }
}
