/*
 * Declares ProductDetailCallback, which reports a submit's start, result, state changes and
 * finish. Also declares ProductOrderInfo, a plain holder whose public text fields carry an order's
 * product, stock, store, group, position and app parameter.
 */
package app.zalletix.hemao.presenter.product;

import android.content.ContentValues;

/**
 * What a group-buy or cart submit from a product needs and reports: the order's product info and
 * the callback of its steps.
 */
public interface ProductDetailContract {

    interface ProductDetailCallback {

        void onStart();

        /**
         * The submit's result code (0 order created, 1 group expired, 2 activity ended, 3 already
         * joined, 4 unpaid order pending, 5 group full) with its values (orderParams, proType...).
         */
        void onResult(int result, ContentValues values);

        void onStateChanged(int state, ContentValues values);

        void onFinish();
    }

    /**
     * The product and group an order is placed for.
     */
    class ProductOrderInfo {
        /**
         * Every field is text and starts as null. OrderParamsBuilder copies customerId, itemId,
         * itemType and groupId from this holder.
         */
        public String customerId;
        public String itemId;
        public String itemType;
        public String itemNum;
        public String stockType;
        public String storeId;
        public String groupActivityId;
        public String groupHeadDetailId;
        public String groupId;
        public String longitude;
        public String latitude;
        public String appParam;
    }
}
