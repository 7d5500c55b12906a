/*
 * Declares the callbacks a next-day-service view provides: an error display from an ApiResponse,
 * the service state with its bean, and the count of selected goods in the cart.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import app.zalletix.hemao.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

public interface NextDayServiceContract {

    interface View2 extends BaseView {

        void showError(ApiResponse apiResponse);

        void showServiceState(boolean serviceSupported, NextDayServiceBean nextDayServiceBean);

        /**
         * 更新购物车商品数量（即已选商品数量）
         */
        void showNumberChanged(int cartNumber);
    }
}
