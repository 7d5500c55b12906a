/*
 * Sends the map page's requests through ApiClient and forwards each answer to the attached
 * MapSearchView. Every callback checks getView() for null first, so a view that has gone away gets
 * no calls. The customer id always comes from AppConfig. Only address saving has no handleFailure
 * override, so its failures are left to BaseApiRequest's own handling.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 地图选址页的请求：选中地点存为收货地址，按地址切换门店，按中心点取配送范围
 */
public class MapSearchPresenter extends BasePresenter<MapSearchContract.MapSearchView> {

    public MapSearchPresenter(Context context) {
        super(context);
    }

    /**
     * 保存选中的地址；checkRange 为 1 时服务端校验配送范围，isSelected 为 1 时设为当前选中地址
     */
    public void addLocalAddress(final AddressBean address, int checkRange, int isSelected) {
        // The address type is read from the bean itself, while checkRange and isSelected go to the
        // server unchanged.
        ApiClient.getInstance().saveDeliveryAddress(AppConfig.getCustomerId(), address, address.getAddressType(), checkRange, isSelected,
                new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        if (getView() != null) {
                            // address is the final parameter captured by this callback, so the
                            // view gets back the exact bean it asked to save, together with the
                            // response.
                            getView().onAddressAddSuccess(response, address);
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    /**
     * 进入新地址所在服务范围的门店
     */
    public void switchStore(final SwitchAddressBean switchAddressBean) {
        // Only the store id is sent; the whole bean is kept for the success callback.
        ApiClient.getInstance().switchStore(AppConfig.getCustomerId(), switchAddressBean.getStoreId(), new BaseApiRequest(context, false, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onStoreSwitchSuccess(response, switchAddressBean);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (getView() != null) {
                    // Only the server's message reaches the view, not the response.
                    getView().onStoreSwitchFail(response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * 中心点附近门店的配送范围
     */
    public void loadDeliveryArea(double longitude, double latitude) {
        // The coordinates go in longitude-then-latitude order, and the third argument is fixed at
        // 1 for every call.
        ApiClient.getInstance().getDeliveryAddressByLocation(longitude, latitude, 1, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    // The result is parsed here, so the view receives a typed bean. A parse
                    // failure is thrown out of handleSuccess rather than reported through
                    // onDeliveryAreaLoadFail.
                    getView().onDeliveryAreaLoaded(JsonParser2.getInstance().fromJson(response.getResult(), DeliveryAddressByLocationBean.class));
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (getView() != null) {
                    getView().onDeliveryAreaLoadFail(response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
