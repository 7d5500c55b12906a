/*
 * Callbacks that MapSearchPresenter uses to report the map page's requests back to its view:
 * saving a picked place as an address, switching store, and loading the delivery area around a
 * point. Address saving has no failure callback.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

/**
 * 地图选址页：保存选中的地址、切换门店、加载配送范围
 */
public interface MapSearchContract {

    interface MapSearchView extends MvpView {
        /**
         * The address passed back is the same bean the presenter was asked to save.
         */
        void onAddressAddSuccess(ApiResponse response, AddressBean address);

        void onStoreSwitchSuccess(ApiResponse response, SwitchAddressBean switchAddressBean);

        void onStoreSwitchFail(String message);

        void onDeliveryAreaLoaded(DeliveryAddressByLocationBean deliveryAddressByLocationBean);

        void onDeliveryAreaLoadFail(String message);
    }
}
