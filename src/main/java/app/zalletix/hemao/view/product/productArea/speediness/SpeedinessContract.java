/*
 * Declares the callbacks the quick-delivery screen receives: goods pages with a reset flag, an
 * error code, cart statistics and the delivery info for a location.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * The quick-delivery zone and what SpeedinessPresenter hands it.
 */
public interface SpeedinessContract {

    interface SpeedinessView extends MvpView {

        /**
         * A page of the zone's goods, with the zone's banner, store and delivery info.
         */
        void onSpeedinessLoaded(boolean reset, SpeedinessBean data);

        /**
         * 0 the server failed, 1 no store delivers here, 2 the store offers no quick delivery.
         */
        void onLoadError(int errorCode);

        /**
         * Receives the cart count and total amount after each successful statistics request.
         */
        void onStatisticLoaded(DeliveryStatisticBean statistic);

        void onLocationLoaded(DeliveryAddressByLocationBean deliveryAddress);
    }
}
