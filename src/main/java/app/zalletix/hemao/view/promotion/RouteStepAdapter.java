/*
 * Holds only the nested view contract that DiscountPromotionPresenter drives.
 */
package app.zalletix.hemao.view.promotion;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

/**
 * The discount promotion screen and what DiscountPromotionPresenter hands it.
 */
public interface RouteStepAdapter {

    interface PromotionView extends MvpView {

        /**
         * A page of the promotion: its state and header, and its goods.
         */
        void showPromotion(boolean refresh, DiscountPromotionBean promotion);

        /**
         * Called with the failed response when a promotion page can't be loaded; the page index
         * stays where it was.
         */
        void onLoadError(ApiResponse error);
    }
}
