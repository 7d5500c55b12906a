/*
 * Declares the callbacks a brand-zone screen gets from its presenter: a loaded page with its
 * refresh flag, or a message when loading fails.
 */
package app.zalletix.hemao.view.product.productArea.brand;

import app.zalletix.hemao.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * A brand's zone and what BrandPrefecturePresenter hands it.
 */
public interface BrandPrefectureContract {

    interface View extends MvpView {

        /**
         * A page of the brand's goods, with the brand's own info.
         */
        void onBrandAreaLoaded(boolean refresh, BrandAreaBean brandArea);

        void showMessage(String msg);
    }
}
