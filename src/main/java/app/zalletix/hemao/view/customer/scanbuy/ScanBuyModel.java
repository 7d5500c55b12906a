/*
 * Wraps each backend call used by the scan-to-buy screen in an RxJava 1 Observable, one method per
 * endpoint. Each method hands ApiClient a BaseApiRequest callback. On success the callback parses
 * the response result with JsonParser2 into a bean, reads one string field, or passes the raw
 * response, then emits it and calls onCompleted. On failure it runs the base handler, then errors
 * with a Throwable holding the server message, with the code put in front in one case. The class
 * keeps no state between calls, and release does nothing.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.AddShopCartBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.model.javabean.scan.StatisticsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import java.util.HashMap;

import com.sylarix.androidframe.framework.mvp.base.BaseModel;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class ScanBuyModel implements BaseModel {

    /**
     * Sends customerId, the coordinates and type to the shop-list endpoint unchanged. loadShopList
     * and loadScanEatData both use this method, and both test the error message for the "002"
     * prefix set below.
     */
    public Observable<ShopListBean> fetchShopList(Context context, String customerId, String longitude, String latitude, String type) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(Subscriber<? super ShopListBean> subscriber) {
                ApiClient.getInstance().getScanShopList(customerId, longitude, latitude, type, new BaseApiRequest(context, true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // If parsing throws, handleSuccess exits before onNext, so nothing is
                        // emitted from this path.
                        ShopListBean shopList = JsonParser2.getInstance().fromJson(response.getResult(), ShopListBean.class);
                        subscriber.onNext(shopList);
                        subscriber.onCompleted();
                    }

                    // Example: code "002" with message "Closed" produces the Throwable message
                    // "002Closed". Any other code produces just the message.
                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // the "002" code is kept in front of the message so callers can recognise it
                        if ("002".equals(response.getCode()))
                            subscriber.onError(new Throwable(response.getCode()+response.getMessage()));
                        else
                            subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Left empty, so state codes reported by the request are ignored; every method
                    // below does the same.
                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Observable.create runs call once per subscription, so each subscriber sends its own request.
     * loadScanEatData subscribes once, through zip, alongside fetchShopList.
     */
    public Observable<RegionListBean> fetchRegionList(final Context context, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(Subscriber<? super RegionListBean> subscriber) {
                ApiClient.getInstance().getRegionList(customerId, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        RegionListBean regionList = JsonParser2.getInstance().fromJson(response.getResult(), RegionListBean.class);
                        subscriber.onNext(regionList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The code is not added here, so region failures never take the "002"
                        // branch in the presenter.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Uses the same pattern as the others: the result for customerId is parsed into a
     * ShopCartRequestBean, and a failure becomes a Throwable holding the server message.
     */
    public Observable<ShopCartRequestBean> fetchShopCart(final Context context, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(Subscriber<? super ShopCartRequestBean> subscriber) {
                ApiClient.getInstance().getShopCart(customerId, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ShopCartRequestBean cartItems = JsonParser2.getInstance().fromJson(response.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(cartItems);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Parses the statistics result for customerId into a StatisticsBean; a failure carries only
     * the server message.
     */
    public Observable<StatisticsBean> fetchStatistics(final Context context, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(Subscriber<? super StatisticsBean> subscriber) {
                ApiClient.getInstance().getStatistics(customerId, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        StatisticsBean bean = JsonParser2.getInstance().fromJson(response.getResult(), StatisticsBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Sends both barCode and storeId. loadGoodsByBarCode passes the parsed list to showGoodsList.
     */
    public Observable<GoodsListByBarCodeBean> fetchGoodsByBarCode(final Context context, final String barCode, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                ApiClient.getInstance().getGoodsListByBarCode(barCode, storeId, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        GoodsListByBarCodeBean goodsList = JsonParser2.getInstance().fromJson(response.getResult(), GoodsListByBarCodeBean.class);
                        subscriber.onNext(goodsList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Emits just the authToken field of the result rather than a bean. A failure here reaches
     * loadAuthToken, which drops it.
     */
    public Observable<String> fetchAuthToken(final Context context) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getAuthToken(new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // getResultString can throw JSONException, as submitBarCode's catch shows;
                        // if it does, handleSuccess exits and no token is emitted.
                        String token = response.getResultString("authToken");
                        subscriber.onNext(token);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * The customer id comes from AppConfig rather than from a parameter, and storeId is sent under
     * CateringStoreId.
     */
    public Observable<ProSkuInfoBean> fetchProSku(final Context context, final String itemId, final String storeId) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(Subscriber<? super ProSkuInfoBean> subscriber) {
                // Only CustomerId, ItemId and CateringStoreId change from call to call; every
                // other key carries the same fixed value each time.
                HashMap<String, Object> params = new HashMap<>();
                params.put("CustomerId", AppConfig.getCustomerId());
                params.put("ItemId", itemId);
                params.put("StockType", "1");
                params.put("RegionCode","");
                params.put("PackageId","");
                params.put("ScanPurchaseStoreId","");
                params.put("BarCode", "");
                params.put("CateringStoreId", storeId);
                ApiClient.getInstance().getProSkuInfo(params, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ProSkuInfoBean skuInfoBean = JsonParser2.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                        subscriber.onNext(skuInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * All six arguments go to the endpoint unchanged, count included as a String. The parsed bean
     * supplies the picture, title and member price that addToCart copies into the animation data.
     */
    public Observable<AddShopCartBean> addToShopCart(final Context context, final String customerId, final String itemId, final String skuId, final String storeId, final String count) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(Subscriber<? super AddShopCartBean> subscriber) {
                ApiClient.getInstance().addShopCart(customerId, itemId, skuId, storeId, count, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        AddShopCartBean bean = JsonParser2.getInstance().fromJson(response.getResult(), AddShopCartBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }



    /**
     * Emits the result's "num" field as a String. loadScanEatData passes the first store's id as
     * storeId, and loadScanNum passes its own argument.
     */
    public Observable<String> fetchScanNum(final Context context, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getScanNum(storeId, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        String num = response.getResultString("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Emits the whole ApiResponse on success instead of a bean, so submitBarCode reads localItemId
     * itself and handles the JSONException that read can throw.
     */
    public Observable<ApiResponse> submitScanCode(final Context context, final String barCode, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // The customer id comes from AppConfig; concatenating "" turns it into the String
                // the call expects.
                ApiClient.getInstance().submitScanCode(AppConfig.getCustomerId()+"", barCode, storeId, new BaseApiRequest(context,true) {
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
                    public void onState(int code) {
                    }
                });
            }
        });
    }

    /**
     * Nothing to free, since the model keeps no fields.
     */
    @Override
    public void release() {
    }

}
