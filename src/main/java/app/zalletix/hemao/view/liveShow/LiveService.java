/*
 * Wraps each live-room server call made through ApiClient in an RxJava 1 Observable, so code using
 * LiveContract.Model can compose these calls. Every method builds its Observable with
 * unsafeCreate, so nothing is sent until something subscribes, and each subscription sends a fresh
 * request. On success, the request callback emits one value and completes. The customer id comes
 * from AppConfig. For subscribe, unsubscribe and loadLiveStatus, the business id comes from
 * AppConfig.currentUser, which must be set before subscribing.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 直播业务服务类，获取数据，更新状态等
 */

public class LiveService implements LiveContract.Model{

    /**
     * 订阅直播
     */
    @Override
    public Observable<ApiResponse> subscribe(final Context context, final String liveId) {

        // The request callback emits the raw ApiResponse once and then completes, and the caller
        // reads whatever fields it needs from it.
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The customer and business ids are read inside call(), when someone subscribes,
                // not when subscribe() builds the Observable.
                ApiClient.getInstance().subscribeLive(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getBusinessId(), liveId, new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    /**
     * Works like subscribe but cancels the subscription, and unlike subscribe it also passes a
     * failed response downstream.
     */
    @Override
    public Observable<ApiResponse> unsubscribe(final Context context, final String liveId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().unsubscribeLive(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getBusinessId(), liveId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The base failure handler runs first, then the subscriber receives a
                        // Throwable whose message is the response data converted to text.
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
     * 直播间详情
     * @param liveId 直播id
     */
    @Override
    public Observable<LiveBean> loadLive(final Context context, final String liveId) {
        // Fetches the room detail and parses the result payload into a LiveBean before emitting
        // it, so subscribers get a model rather than the raw response.
        return Observable.unsafeCreate(new Observable.OnSubscribe<LiveBean>() {
            @Override
            public void call(final Subscriber<? super LiveBean> subscriber) {
                ApiClient.getInstance().getLiveDetail(String.valueOf(AppConfig.getCustomerId()),liveId, new BaseApiRequest(context,true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // If parsing throws, handleSuccess exits before onNext, so no value is
                        // emitted for that payload.
                        LiveBean liveBean = JsonParser2.getInstance().fromJson(response.getResult(),LiveBean.class);
                        subscriber.onNext(liveBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }

    /**
     * 获取顾客信息
     */
    @Override
    public Observable<NewCustomerMineInfoBean> loadMineInfo(final Context context) {
        // Loads the signed-in customer's profile, passing the customer id as AppConfig returns it,
        // without the String conversion the other calls use.
        return Observable.unsafeCreate(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {
            @Override
            public void call(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                ApiClient.getInstance().getCustomerInfo(AppConfig.getCustomerId(), new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        NewCustomerMineInfoBean infoBean = JsonParser2.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                        subscriber.onNext(infoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // Failures reach the subscriber as an error carrying the server message,
                        // after the base handler has run.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * 获取直播商品列表
     * @param liveId 直播id
     * @param page 页码
     */
    @Override
    public Observable<ApiResponse> loadGoodsPage(final Context context, final String liveId,final int pageSize,final int page) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The page numbers become strings by concatenation, so page 2 and pageSize 10 go
                // out as "2" and "10". ApiClient takes the page before the size, which is the
                // reverse of this method's parameter order.
                ApiClient.getInstance().getLiveGoods(String.valueOf(AppConfig.getCustomerId()), liveId, page + "", pageSize + "", new BaseApiRequest(context,true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> loadLiveStatus(final Context context,final String liveId) {
        // Emits only the integer status field of the response, and the caller interprets its
        // meaning.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                ApiClient.getInstance().getLiveStatus(liveId, AppConfig.currentUser.getBusinessId(), new BaseApiRequest(context,false,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        int status = response.getInt("status");
                        subscriber.onNext(status);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> reportWatch(final Context context, final String liveId) {
        // Reports that the current customer is watching the given room and passes the raw response
        // through unchanged.
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().reportLiveWatch(String.valueOf(AppConfig.getCustomerId()),liveId, new BaseApiRequest(context,false,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }
}
