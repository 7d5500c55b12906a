/*
 * Wraps three server calls as RxJava Observables: the next-day address list, a check of a picked
 * POI by its area code, and a check of a fully described address. Each Observable is built by
 * ApiHelper.create around an OnSubscribe whose call starts the ApiClient request. On success, the
 * BaseApiRequest callbacks emit one value followed by completion; on failure, they emit an error
 * carrying the response message. The subscriber, such as the presenter, decides what each outcome
 * means.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class NextDayServiceRepository {
    /**
     * Handed to ApiHelper and to every BaseApiRequest.
     */
    private Context context;

    public NextDayServiceRepository(Context context) {
        this.context = context;
    }

    public Observable<NextDayServiceAddressBean> loadAddressList() {
        return ApiHelper.create(context, new Observable.OnSubscribe<NextDayServiceAddressBean>() {
            @Override
            public void call(Subscriber<? super NextDayServiceAddressBean> subscriber) {
                ApiClient.getInstance().execute(new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Parses the response's result JSON into the bean; an exception from the
                        // parse leaves handleSuccess before anything is emitted.
                        NextDayServiceAddressBean bean = JsonParser2.getInstance().fromJson(response.getResult(), NextDayServiceAddressBean.class);
                        // onNext comes before onCompleted, so the subscriber gets exactly one bean
                        // per success.
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // super.handleFailure runs before the error is emitted, so the base
                        // class's failure handling still happens; the Throwable carries only the
                        // message text.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // State changes are ignored for this request.
                    @Override
                    public void onState(int responseState) {
                    }
                });
            }
        });
    }

    public Observable<ApiResponse> checkPoi(PoiItem poiItem) {
        return ApiHelper.create(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // Only the POI's area code is sent; no other field of poiItem is read.
                ApiClient.getInstance().checkPoi(poiItem.getAdCode(), new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw response is emitted without parsing.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int responseState) {

                    }
                });
            }
        });
    }

    public Observable<ApiResponse> checkPoiSupport(final String cityId,
                                            final String provinceId,
                                            final String cityCode,
                                            final String areaId,
                                            final String areaCode,
                                            final String townId,
                                            final String townCode,
                                            final String streetId,
                                            final String streetCode,
                                            final String searchAddressKey,
                                            final String provinceName,
                                            final String cityName,
                                            final String countyName,
                                            final String townName,
                                            final String streetName,
                                            final String villageId,
                                            final String villageName,
                                            final double userLatitude,
                                            final double userLongitude,
                                            final String address,
                                            final int deliveryType,
                                            final int utmDeliveryType) {
        // Every argument is forwarded to ApiClient.checkPoiSupport in the same order, with the
        // callback last.
        return ApiHelper.create(context, new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().checkPoiSupport(cityId,
                        provinceId,
                        cityCode,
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
                        utmDeliveryType,
                        new BaseApiRequest(context) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleFailure(ApiResponse response) {
                                super.handleFailure(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            @Override
                            public void onState(int responseState) {
                                // Unlike the other two requests, a state change here is logged
                                // with its integer code; nothing is emitted to the subscriber from
                                // this callback.
                                LogConfig.log(new Object[]{String.format(Locale.getDefault(), "POI地址是否支持次日达配送校验失败，type=%d", responseState)});
                            }
                        });
            }
        });
    }

}
