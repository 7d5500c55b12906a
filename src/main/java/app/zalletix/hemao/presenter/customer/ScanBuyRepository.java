/*
 * Wraps each scan-buy server call in an RxJava Observable. Every public method builds a Call that
 * hands one callback to one ApiClient request. The private request method turns that callback into
 * the Observable's subscription. A success parses the response's result into the asked-for bean
 * class, emits it and completes. A failure ends the stream with a Throwable that carries the
 * server's message.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.AddShopCartBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 扫码购的请求：每个请求发出一个解析后的结果后结束，失败时带服务端的提示
 */
public class ScanBuyRepository {

    /**
     * The stores near the place, nearest first.
     */
    public Observable<ShopListBean> loadShopList(Context context, String cityCode, String regionCode, String longitude, String latitude) {
        return request(context, ShopListBean.class, new Call() {
            @Override
            public void send(BaseApiRequest callback) {
                // The four strings go to ApiClient unchanged, and the callback built by request
                // receives the reply.
                ApiClient.getInstance().getScanShopList(cityCode, regionCode, longitude, latitude, callback);
            }
        });
    }

    public Observable<RegionListBean> loadRegionList(Context context, final String cityCode) {
        return request(context, RegionListBean.class, new Call() {
            @Override
            public void send(BaseApiRequest callback) {
                ApiClient.getInstance().getRegionsByCity(cityCode, callback);
            }
        });
    }

    public Observable<GoodsListByBarCodeBean> loadGoodsByBarCode(Context context, final String barCode, final String storeId) {
        return request(context, GoodsListByBarCodeBean.class, new Call() {
            @Override
            public void send(BaseApiRequest callback) {
                ApiClient.getInstance().getGoodsListByBarCode(barCode, storeId, callback);
            }
        });
    }

    /**
     * The item's SKUs, processing and delivery types, as sold in the scan-buy store.
     */
    public Observable<ProSkuInfoBean> loadSkuInfo(Context context, String itemId, String longitude, String latitude,
                                                  String customerId, String storeId, String barCode) {
        // The map is built once, when loadSkuInfo runs, and the Call captures it. CustomerId is
        // read from AppConfig at this moment.
        final Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", "1");
        params.put("ScanPurchaseStoreId", storeId);
        params.put("BarCode", barCode);
        return request(context, ProSkuInfoBean.class, new Call() {
            @Override
            public void send(BaseApiRequest callback) {
                ApiClient.getInstance().getProSkuInfo(params, callback);
            }
        });
    }

    public Observable<AddShopCartBean> addToShopCart(Context context, final String itemId, final String quantity, final String skuId,
                                                     final String isForceChange, final String payType, final String scene, final String shareCustomer,
                                                     final String storeId, final String processingId) {
        return request(context, AddShopCartBean.class, new Call() {
            @Override
            public void send(BaseApiRequest callback) {
                // The customer id is read from AppConfig when the request is sent and passed as a
                // string. ApiClient takes the arguments in its own order, with storeId and
                // quantity right after skuId, unlike this method's parameter order.
                ApiClient.getInstance().addShopCart(String.valueOf(AppConfig.getCustomerId()), itemId, skuId, storeId, quantity,
                        isForceChange, payType, scene, shareCustomer, processingId, callback);
            }
        });
    }

    /**
     * One server call to make, given the callback that request builds. Each load method supplies
     * it as an anonymous class over its own arguments.
     */
    private interface Call {
        void send(BaseApiRequest callback);
    }

    /**
     * Shared by all the load methods. The subscriber is captured by the callback built here, so
     * the parsed bean or the error reaches that subscriber.
     */
    private static <T> Observable<T> request(final Context context, final Class<T> type, final Call call) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                call.send(new BaseApiRequest(context, true, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The result is parsed with the class passed in as type, so loadRegionList
                        // emits a RegionListBean, for example. A parse exception leaves
                        // handleSuccess, which is declared to throw, before onCompleted is
                        // reached.
                        subscriber.onNext(JsonParser2.getInstance().fromJson(response.getResult(), type));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Only the server's message is kept and the response code is dropped, so
                        // subscribers can tell failures apart only by their text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // State changes are not passed on to the subscriber.
                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }
}
