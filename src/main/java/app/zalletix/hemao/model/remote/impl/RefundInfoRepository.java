/*
 * Turns the callback-based ApiClient refund calls into RxJava Observables for the refund
 * contract's Model. Each method builds its Observable with Observable.create, so no request goes
 * out until something subscribes, and each subscription sends its own request. An anonymous
 * BaseApiRequest links the callback to the subscriber. On success it emits one value and then
 * completes; on failure it signals an error carrying the response message. The two lookups parse
 * the JSON result into ServiceRefundInfoBean, while the two submits emit the raw ApiResponse.
 */
package app.zalletix.hemao.model.remote.impl;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.RefundContract.Model;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 门店服务单RepositoryImpl
 */
public class RefundInfoRepository implements Model {

    /**
     * Looks up refund info by both order id and refund id. The parameters are final because the
     * anonymous classes below capture them and use them later, when the subscription starts and
     * when the callback runs.
     */
    @Override
    public Observable<ServiceRefundInfoBean> requestRefundInfoByOrder(final Context context, final String orderId, final String refundId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                ApiClient.getInstance().getRefundInfoByOrder(orderId, refundId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // A null response or an empty result string yields null instead of a
                        // parse. The subscriber then receives onNext(null) followed by
                        // onCompleted, so downstream code has to accept a null bean.
                        ServiceRefundInfoBean refundInfoBean = (response != null && !StringUtil.isEmpty(response.getResult())) ?
                                JsonParser2.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class) : null;
                        subscriber.onNext(refundInfoBean);//发射数据
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // super.handleFailure runs first, so the base class still does its own
                        // failure handling before the subscriber is told. The Throwable carries
                        // only the message text, not the response itself.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Left empty so state changes are ignored. Only success and failure reach the
                    // subscriber.
                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as requestRefundInfoByOrder, but looks up by refund id alone through
     * getRefundInfo. A null or empty result again gives onNext(null).
     */
    @Override
    public Observable<ServiceRefundInfoBean> requestRefundInfo(final Context context, final String refundId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                ApiClient.getInstance().getRefundInfo(refundId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ServiceRefundInfoBean refundInfoBean = (response != null && !StringUtil.isEmpty(response.getResult())) ?
                                JsonParser2.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class) : null;
                        subscriber.onNext(refundInfoBean);//发射数据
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
     * Submits a refund, with the image URLs passed as one string. The whole ApiResponse is emitted
     * instead of a parsed bean, so callers read the result themselves.
     */
    @Override
    public Observable<ApiResponse> submitRefundWithImages(final Context context, final String orderId,
                                                          final String refundType, final String reason, final String amount, final String remark,
                                                          final String goodsStatus, final String contactName, final String contactPhone,
                                                          final String imageUrls) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The handler is built before the ApiClient call because it is passed as that
                // call's last argument.
                BaseApiRequest request = new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);//发射数据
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
                };
                // The arguments go to ApiClient in the order this method takes them, with
                // imageUrls just before the handler.
                ApiClient.getInstance().submitRefundWithImages(orderId, refundType, reason, amount, remark, goodsStatus, contactName,
                        contactPhone, imageUrls, request);
            }
        });
    }

    /**
     * Same flow as submitRefundWithImages but without image URLs, sent through
     * ApiClient.submitRefund.
     */
    @Override
    public Observable<ApiResponse> submitRefund(final Context context, final String orderId, final String refundType,
                                                final String reason, final String amount, final String remark,
                                                final String goodsStatus, final String contactName, final String contactPhone) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                BaseApiRequest request = new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);//发射数据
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
                };
                ApiClient.getInstance().submitRefund(orderId, refundType, reason, amount, remark, goodsStatus, contactName,
                        contactPhone, request);
            }
        });
    }
}
