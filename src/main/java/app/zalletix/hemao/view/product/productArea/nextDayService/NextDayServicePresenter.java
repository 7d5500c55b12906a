/*
 * Drives the next-day-service address screens. Each public method subscribes to one repository
 * request, binds it to the hosting activity's lifecycle, and turns the outcome into a call on the
 * attached view. loadCityList supplies the city list or reports a load failure. checkPoi reports a
 * picked location as shown or unsupported. checkPoiSupport calls selectRegion with the integer ids
 * it was given once the server answers. The repository is created in the constructor and dropped
 * in onDetach, so requests belong between the two.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.hemao.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.framework.mvp.base.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import rx.Subscriber;

/**
 * The view type comes from AddressSelectContract, not from NextDayServiceContract.
 */
public class NextDayServicePresenter extends BaseRxPresenter<AddressSelectContract.NextDaySerAddressView> {


    private NextDayServiceRepository repository;

    public NextDayServicePresenter(Context context) {
        super(context);
        repository = new NextDayServiceRepository(context);
    }

    public void loadCityList() {
        // context is cast to RxAppCompatActivity to bind the subscription to that activity's
        // lifecycle, so this presenter needs that kind of activity.
        repository.loadAddressList()
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber<NextDayServiceAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a server failure that the repository turns into a
                        // Throwable, reaches the view as onLoadFailed with no message.
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onNext(NextDayServiceAddressBean bean) {
                        handleAddressList(bean);
                    }

                    public void handleAddressList(NextDayServiceAddressBean bean) {
                        // Only the bean's city list is passed on.
                        getView().showCities(bean.getCityList());
                    }
                });
    }

    public void checkPoi(final PoiItem poiItem) {
        repository.checkPoi(poiItem)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check is shown as unsupported for the same poiItem the caller
                        // passed in.
                        getView().showUnsupported(poiItem);
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        handlePoiResponse(response);
                    }

                    public void handlePoiResponse(ApiResponse response) {
                        // Any successful response counts as supported; the response body is not
                        // inspected.
                        getView().showLocation(poiItem);
                    }
                });
    }

    /**
     * 检查POI地址是否支持次日达配送
     */
    public void checkPoiSupport(final int cityId,
                                final int provinceId,
                                final int cityCode,
                                String cityIdText,
                                String provinceIdText,
                                String cityCodeText,
                                String areaId,
                                String areaCode,
                                String townId,
                                String townCode,
                                String streetId,
                                String streetCode,
                                String searchAddressKey,
                                String provinceName,
                                String cityName,
                                String countyName,
                                String townName,
                                String streetName,
                                String villageId,
                                String villageName,
                                double userLatitude,
                                double userLongitude,
                                String address,
                                int deliveryType,
                                int utmDeliveryType) {
        // Only the text ids, names, coordinates and delivery types go to the repository. The int
        // cityId, provinceId and cityCode are kept for the success callback.
        repository.checkPoiSupport(cityIdText,
                provinceIdText,
                cityCodeText,
                areaId,
                areaCode,
                townId,
                townCode,
                streetId,
                streetCode,
                searchAddressKey,
                provinceName,
                cityName,
                countyName,
                townName,
                streetName,
                villageId,
                villageName,
                userLatitude,
                userLongitude,
                address,
                deliveryType,
                utmDeliveryType)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors end without any view callback, so a failed check leaves no region
                    // selected.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        handleCheckResponse(apiResponse);
                    }

                    public void handleCheckResponse(ApiResponse apiResponse) {
                        // The region is chosen from the caller's integers, not from anything in
                        // the response.
                        getView().selectRegion(cityId, provinceId, cityCode);
                    }
                });
    }

    @Override
    public void onDetach() {
        // Drops the repository that every load and check method uses.
        repository = null;
    }

}
