/*
 * Wraps the callback-based ApiClient requests of a product detail screen as RxJava 1 Observables.
 * Each public method gives request a Call that sends one request. On subscription, request sends
 * it and its Request callback either parses the result, emits once and completes, or errors.
 * Nothing is sent until something subscribes, and each new subscription sends the request again.
 * getText builds the same shape by hand to read a single field.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The product detail requests as Observables: each emits the parsed reply once, or fails with a
 * Throwable whose message is the reply's JSON text (ProDetailPresenter reads its code back).
 */
public class ProDetailService {

    /**
     * Kept for the Request callbacks, which hand it to BaseApiRequest.
     */
    private Context context;

    public ProDetailService(Context context) {
        this.context = context;
    }

    /**
     * activityId is the bargain of a bargain product; businessType "1" is a gift product.
     */
    public Observable<ProDetailBean> getProDetail(final String itemId, final double longitude, final double latitude,
                                                  final String stockType, final String regionCode, final String activityId,
                                                  final String groupActivityId, final String businessType) {
        // The store id comes from the current user, and the coordinates are passed latitude first.
        return request(ProDetailBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getProDetail(itemId, AppConfig.currentUser.getStoreId(), latitude, longitude,
                        regionCode, "", activityId, groupActivityId, "0", callback);
            }
        });
    }

    public Observable<CashCouponListBean> getCashCoupons(final String itemId) {
        return request(CashCouponListBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemCoupons(itemId, callback);
            }
        });
    }

    public Observable<PromotionTagListBean> getPromotionTags(final String itemId) {
        return request(PromotionTagListBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemPromotionTags(itemId, callback);
            }
        });
    }

    public Observable<List<ProDetailRecommendBean>> getRecommends(final String itemId) {
        // A keyed list reply: the array under "recommendList" is parsed, so the Observable emits a
        // List of ProDetailRecommendBean.
        return request(ProDetailRecommendBean.class, "recommendList", new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemRecommends(itemId, callback);
            }
        });
    }

    public Observable<List<LiveBean>> getLives(final String itemId) {
        return request(LiveBean.class, "liveList", new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemLives(itemId, callback);
            }
        });
    }

    public Observable<ProDetailPackageInfoBean> getPackageInfo(final String itemId) {
        return request(ProDetailPackageInfoBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemPackageInfo(itemId, callback);
            }
        });
    }

    public Observable<ProEvaluationInfoBean> getEvaluation(final String itemId) {
        return request(ProEvaluationInfoBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemEvaluation(itemId, callback);
            }
        });
    }

    public Observable<ProDetailPosterInfoBean> getPosterInfo(final String itemId) {
        return request(ProDetailPosterInfoBean.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getItemPosterInfo(itemId, callback);
            }
        });
    }

    /**
     * Collects (state 1) or uncollects (state 0) an item of the given item type; emits the reply's
     * result text.
     */
    public Observable<String> submitCart(final int type, final String itemId, final int state) {
        return request(String.class, null, new Call() {
            @Override
            public void send(ApiCallback callback) {
                // itemId must be numeric text, or Integer.parseInt throws NumberFormatException
                // when the Observable is subscribed, before any request is made.
                ApiClient.getInstance().updateFavorite(AppConfig.getCustomerId(), Integer.parseInt(itemId), state, callback);
            }
        });
    }

    /**
     * The number of pieces in the current user's cart, as text.
     */
    public Observable<String> getText() {
        // Built by hand rather than through request because only the result's "num" entry is
        // wanted, as text.
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getCartCount(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getStoreId(), "",
                        new Request<String>(subscriber) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response.getResultString("num"));
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }

    /**
     * Lets each public method pass its own ApiClient call into request. send runs only when the
     * Observable is subscribed.
     */
    private interface Call {
        void send(ApiCallback callback);
    }

    /**
     * Sends the call and parses its result: the whole result as one T, or when listKey is given the
     * list under that key (an Observable of List of T then).
     */
    @SuppressWarnings("unchecked")
    private <T, R> Observable<R> request(final Class<T> type, final String listKey, final Call call) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<R>() {
            @Override
            public void call(final Subscriber<? super R> subscriber) {
                // This Request is the ApiClient callback. Success parses the result, emits once
                // and completes; failures go to onError through Request.
                call.send(new Request<R>(subscriber) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        Object value;
                        // There are three cases. With a listKey, the text under that key is parsed
                        // into a List of type. For String.class, the result text is emitted as it
                        // is. Otherwise the whole result is parsed into one object of type.
                        if (listKey != null) {
                            value = JsonParser2.getInstance().parseList(response.getResultJson().optString(listKey), type);
                        } else if (type == String.class) {
                            value = response.getResult();
                        } else {
                            value = JsonParser2.getInstance().fromJson(response.getResult(), type);
                        }
                        // The cast is unchecked, so R must match what the chosen branch produced,
                        // such as List of T for a list key. The public signatures pair them that
                        // way.
                        subscriber.onNext((R) value);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Base of every callback here. It turns failures into Throwables carrying JSON text and leaves
     * success to subclasses.
     */
    private abstract class Request<R> extends BaseApiRequest {

        private Subscriber<? super R> subscriber;

        Request(Subscriber<? super R> subscriber) {
            super(context, false, false);
            this.subscriber = subscriber;
        }

        @Override
        public void handleFailure(ApiResponse response) {
            // The base failure handling runs first, and then the subscriber ends with an error.
            super.handleFailure(response);
            subscriber.onError(new Throwable(response.getData().toString()));
        }

        @Override
        public void onState(int state) {
            // A failed state gives a fixed JSON text with Code "-1" and a fixed message.
            if (state == STATE_FAILED) {
                subscriber.onError(new Throwable("{\"Code\":\"-1\",\"Message\":\"网络异常\"}"));
            }
        }
    }
}
