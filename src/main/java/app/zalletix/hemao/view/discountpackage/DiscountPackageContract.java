/*
 * Groups the view callbacks for the discount package screens. LoadErrorView carries the shared
 * error callback, one view receives a loaded package, and the other receives package titles and
 * the raw buy response.
 */
package app.zalletix.hemao.view.discountpackage;

import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

public interface DiscountPackageContract {
    interface LoadErrorView extends MvpView {
        void onPackageError(String errCode, String errMsg);
    }

    interface DiscountPackageView extends LoadErrorView {
        void onPackageLoaded(DiscountPackageBean data);
    }

    interface DiscountTitleView extends LoadErrorView {
        void showPackages(DiscountPackageTitleBean data);

        void onBuyResult(ApiResponse response);
    }

}
