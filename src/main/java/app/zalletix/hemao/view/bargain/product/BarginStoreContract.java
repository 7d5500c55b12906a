/*
 * Defines the callbacks StoreListPresenter makes while loading pick-up stores, plus one for a
 * delivery choices response.
 */
package app.zalletix.hemao.view.bargain.product;

import app.zalletix.hemao.model.javabean.StoreBean;

import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * The pick-up stores of a bargain product, as StoreListPresenter hands them on.
 */
public interface BarginStoreContract {

    interface StoreListView {

        /**
         * The store list request ended, whatever its outcome.
         */
        void onLoadFinished();

        /**
         * refresh says whether the stores replace the list or are added to it; total is the
         * server's count for the whole query.
         */
        void onStoreListLoaded(boolean refresh, List<StoreBean> stores, int total);

        /**
         * The delivery choices of the product (addresses, city and store delivery).
         */
        void onDeliveryListLoaded(ApiResponse response);
    }
}
