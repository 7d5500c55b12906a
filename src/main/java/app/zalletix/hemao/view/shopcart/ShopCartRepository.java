/*
 * Wraps shopping-cart server calls in RxJava 1 Observables so callers can subscribe to cart data.
 * Each public method gives ApiHelper.createObservable an OnSubscribe whose call method sends one
 * ApiClient request with a BaseApiRequest callback. On success the callback parses or reads the
 * response, emits one value and then completes; on failure it emits onError. Every request reads
 * the shared context field, which release sets to null. A private helper builds a recommendation
 * result in memory without a network call.
 */
package app.zalletix.hemao.view.shopcart;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.framework.mvp.base.BaseModel;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class ShopCartRepository implements BaseModel {

    /**
     * Shared by every request and read when each OnSubscribe runs, not when the Observable is
     * built, because the anonymous classes read the outer field. If release runs before a
     * subscriber triggers call, the request gets a null context.
     */
    private Context context;

    public ShopCartRepository(Context context) {
        this.context = context;
    }

    /**
     * The request is sent inside call, so nothing goes out until the OnSubscribe is invoked. On
     * success the whole result string is parsed into a DeliveryTypeBean and emitted as the only
     * item.
     */
    public Observable<DeliveryTypeBean> fetchDeliveryType(final String customerId, final String storeId, final String cartNos) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<DeliveryTypeBean>() {
            @Override
            public void call(Subscriber<? super DeliveryTypeBean> subscriber) {
                // The anonymous BaseApiRequest is this request's only link back to the subscriber.
                // Its three overrides decide what the Observable emits.
                ApiClient.getInstance().getDeliveryType(customerId, storeId, cartNos, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        DeliveryTypeBean requestBean = JsonParser2.getInstance().fromJson(response.getResult(), DeliveryTypeBean.class);
                        // onNext must come before onCompleted, because a completed subscriber
                        // takes no further items. Each success path in this class keeps that
                        // order.
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling runs first, and only then is the error passed
                        // downstream. The Throwable carries just the server message, so callers
                        // see no other detail of the failure.
                        super.handleFailure(response);
                        // Nothing calls onCompleted after onError, so a failed request ends the
                        // stream with exactly one terminal event.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // The state callbacks are ignored here and in every other request in this
                    // class, so progress changes never reach the subscriber.
                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Emits the cart item count read from the "num" field of the response. No bean is parsed.
     */
    public Observable<Integer> fetchCartCount(final String customerId, final String storeId, final String cartNos) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                ApiClient.getInstance().getCartCount(customerId, storeId, cartNos, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The field name "num" is specific to this endpoint. The promotion count
                        // below reads a different key.
                        int count = response.getInt("num");
                        subscriber.onNext(count);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));

                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Same flow as the delivery-type request, with an extra pageKey passed through to ApiClient.
     * The result string is parsed into a ShopCartRequestBean.
     */
    public Observable<ShopCartRequestBean> fetchShopCart(final String customerId, final String storeId, final String cartNos,final String pageKey) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(Subscriber<? super ShopCartRequestBean> subscriber) {
                ApiClient.getInstance().getShopCart(customerId, storeId, cartNos,pageKey,new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ShopCartRequestBean requestBean = JsonParser2.getInstance().fromJson(response.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Loads promotion data for a customer in a store. Unlike the cart calls, it takes no cart
     * numbers.
     */
    public Observable<ShopCartGoodsPromotionRequestBean> fetchGoodsPromotion(final String customerId, final String storeId) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ShopCartGoodsPromotionRequestBean>() {
            @Override
            public void call(Subscriber<? super ShopCartGoodsPromotionRequestBean> subscriber) {
                ApiClient.getInstance().getGoodsPromotion(customerId, storeId, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ShopCartGoodsPromotionRequestBean requestBean = JsonParser2.getInstance().fromJson(response.getResult(), ShopCartGoodsPromotionRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));

                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Emits the integer stored under "promotionCount". The value is not checked or bounded before
     * it is emitted.
     */
    public Observable<Integer> fetchPromotionCount(final String customerId, final String storeId) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                ApiClient.getInstance().getPromotionCount(customerId, storeId, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The field is read directly from the response rather than from a parsed
                        // bean.
                        int count = response.getInt("promotionCount");
                        subscriber.onNext(count);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Emits the raw result string unparsed, so the caller has to interpret its format.
     */
    public Observable<String> fetchCartText(final String customerId, final String storeId, final String cartNos) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getCartText(customerId, storeId, cartNos, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Takes only a customer id. The amount bean comes from the whole result string.
     */
    public Observable<ShopCartAmountRequestBean> fetchAmount(final String customerId) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ShopCartAmountRequestBean>() {
            @Override
            public void call(Subscriber<? super ShopCartAmountRequestBean> subscriber) {
                ApiClient.getInstance().getCartAmount(customerId, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ShopCartAmountRequestBean requestBean = JsonParser2.getInstance().fromJson(response.getResult(), ShopCartAmountRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Every argument, including count and isIncrease, is passed to the server as a String without
     * conversion or checks here. The emitted bean holds the updated state of one cart line.
     */
    public Observable<ShopCartGoodsBean> fetchGoodsItem(final String skuId, final String itemCartId, final String count, final String promotionId, final String isIncrease, final String storeId) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<ShopCartGoodsBean>() {
            @Override
            public void call(Subscriber<? super ShopCartGoodsBean> subscriber) {
                ApiClient.getInstance().getGoodsItem(skuId, itemCartId, count, promotionId, isIncrease, storeId, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        ShopCartGoodsBean goodsBean = JsonParser2.getInstance().fromJson(response.getResult(), ShopCartGoodsBean.class);
                        subscriber.onNext(goodsBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));

                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Differs from the other requests in three ways. The customer id comes from AppConfig instead
     * of a parameter, BaseApiRequest gets false as its second argument, and failure handling skips
     * the base class.
     */
    public Observable<String> addToCart(final String itemId, final String skuId, final String quantity, final String deliveryType, final String pageFlag) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // AppConfig.getCustomerId is read each time call runs, so a change of customer
                // between building and subscribing is picked up.
                ApiClient.getInstance().addToCart(String.valueOf(AppConfig.getCustomerId()), itemId, skuId, quantity, deliveryType, pageFlag, new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The error message is built from the response data instead of the
                        // message, and super.handleFailure is not called. Callers of this method
                        // therefore get a different error text than from the other methods.
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Passes all eleven values to ApiClient in the same order. On success it emits only the new
     * itemCartId from the result, not the full response.
     */
    public Observable<String> addCartItem(final String promotionId, final String storeId, final String customerId, final String itemId, final String skuId,
                                   final String isPackage, final String isPromotion, final String tmallItemId, final String tmallSkuId, final String tmallDividePrice,
                                   final String deliveryType) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().addCartItem(promotionId, storeId, customerId, itemId, skuId, isPackage, isPromotion, tmallItemId, tmallSkuId, tmallDividePrice, deliveryType, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // getResultString pulls one named field out of the result. Callers that
                        // need other fields must use a different request.
                        String itemCartId = response.getResultString("itemCartId");
                        subscriber.onNext(itemCartId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * itemCartIds is a single String sent as is. Any joining of several ids must happen before
     * this call.
     */
    public Observable<String> removeCartItem(final String itemCartIds) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().removeCartItem(itemCartIds, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw result string is emitted without parsing.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * page and pageSize go to the server unchanged as ints. The result is parsed into a
     * RecommRequestBean with its total and item list.
     */
    public Observable<RecommRequestBean> fetchRecommend(final int page, final int pageSize) {
        return ApiHelper.createObservable(context, new Observable.OnSubscribe<RecommRequestBean>() {
            @Override
            public void call(Subscriber<? super RecommRequestBean> subscriber) {
                ApiClient.getInstance().getRecommend(page, pageSize, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        RecommRequestBean recommRequestBean = JsonParser2.getInstance().fromJson(response.getResult(), RecommRequestBean.class);
                        subscriber.onNext(recommRequestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Clears the context so this repository no longer holds it. Any request whose call runs after
     * this passes null to BaseApiRequest, so release should come only once no more subscriptions
     * are expected.
     */
    @Override
    public void release() {
        context = null;
    }

    // Builds a fixed sample recommendation list.
    private RecommRequestBean buildMockRecomm() {
        // The total is a fixed string, set apart from the ten items the loop builds below.
        RecommRequestBean bean = new RecommRequestBean();
        bean.setTotal("12");
        ArrayList<RecommBean> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RecommBean item = new RecommBean();
            item.setPicUrl("http://media.example/shop/2017/0a10abed-6517-41ba-b9a6-0303195ec1f9.jpg");
            item.setLocalItemId("485695");
            item.setTitle("珂润卸妆乳-每人限购1件");
            item.setPrice("88.00");
            // The member price depends on the loop index. For example, i = 3 gives "5" + 3 +
            // ".00", which is "53.00".
            item.setMemberPrice("5"+i+".00");
            item.setIsPreSale("0");
            item.setCountry("");
            item.setFlagIconUrl("");
            item.setDiscount("8");
            // Items 0, 3, 6 and 9 get status "0", and all others get "2".
            item.setItemStatus(i%3==0?"0":"2");
            // Indices 0 to 3 keep their own value. Higher ones drop by three, so i = 4 gives "1"
            // and i = 9 gives "6".
            item.setItemTradeType(String.valueOf(i>3?i-3:i));
            item.setReducePrice("5.20");
            item.setReducePriceLabel("立减5.20");
            item.setDiscountLabel("8折");
            // Only the item with index 5 gets a member price label. Every other item gets an empty
            // string.
            item.setMemberPriceLabel(i==5?"价格面议":"");
            item.setSviplabel("");
            item.setVideoIconUrl("http://media.example/shop/system/common/mediaIconUrl.png");
            items.add(item);
        }
        bean.setItemList(items);
        return bean;
    }
}
