/*
 * Declares the callbacks NormalTemplatePresenter uses to hand the category and goods responses to
 * the screen. The raw ApiResponse is passed on, so the view does the parsing.
 */
package app.zalletix.hemao.view.classification.normal;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

/**
 * The normal category template: the goods categories (two levels) and a page of their goods.
 */
public interface NormalTemplateContract {

    interface View extends BaseView {

        /** A page of goods: "items", "total" and "isShowShoppingCart". */
        void onGoodsLoaded(boolean isRefresh, ApiResponse response);

        /**
         * Receives the server message when a page request fails, and an empty string when the
         * request ends in a failed state.
         */
        void onLoadFailed(String message);

        /** The categories: "oneTypes", each with its "twoTypes". */
        void onTypesLoaded(ApiResponse result);

        void showMessage(String message);

        /** Loads the categories again after a failure. */
        void onRetry();
    }
}
