/*
 * Wraps each callback-style ApiClient request in an rx Observable made with Observable.create. The
 * request is sent only when the Observable is subscribed, and again on every further subscription.
 * Each request carries a BaseApiRequest. On success it emits exactly one value and completes. On
 * failure it runs the superclass failure handler and then errors with the response message. The
 * list requests and pay-immediate parse the result JSON string into a bean with JsonParser2, and
 * emit null when the response or its result is empty. Confirm-receipt and refund-progress pass the
 * raw ApiResponse through unchanged. The class keeps no fields.
 */
package app.zalletix.hemao.presenter.order;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class OrderModelImpl implements OrderContract.OrderModel {

    @Override
    public Observable<OrderListBean> getOrderList(Context context, int orderType
            , int pageIndex, int pageSize, int requestFlag, String moneyId) {
        // The body of call() runs once per subscriber, so subscribing twice sends the order-list
        // request twice.
        return Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(final Subscriber<? super OrderListBean> subscriber) {
                // Every argument is forwarded unchanged. The presenter supplies pageIndex and
                // pageSize from its paging state.
                ApiClient.getInstance().getOrderList(orderType, pageIndex, pageSize,
                        requestFlag, moneyId, new BaseApiRequest(context, false, false) {
                            @Override
                            public void onState(int state) {
                            }
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {

                                OrderListBean orderListBean = null;
                                // A null response or an empty result string skips parsing and
                                // leaves the bean null. The subscriber's onNext must therefore
                                // accept null.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                                    orderListBean = JsonParser2.getInstance().fromJson(response.getResult(),OrderListBean.class);
                                }
                                // Exactly one item is emitted, then the stream completes, so
                                // downstream sees at most one success per subscription.
                                subscriber.onNext(orderListBean);
                                subscriber.onCompleted();
                            }
                            @Override
                            public void handleFailure(ApiResponse response) {
                                // The superclass failure handling runs first. After it, the server
                                // message is wrapped in a Throwable, which is what the presenter's
                                // onFailure receives.
                                super.handleFailure(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ApiResponse> confirmReceipt(Context context, String orderId, String deliveryId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // This request uses a two-argument BaseApiRequest constructor, unlike the others
                // here. Its failure override reports the server message through onError.
                ApiClient.getInstance().confirmReceipt(orderId, deliveryId, new BaseApiRequest(context, true) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw response is emitted, not a parsed bean. The presenter reads
                        // title and subTitle from its result.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderOffLineListBean> getOfflineOrders(Context context, int status, int pageIndex, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<OrderOffLineListBean>() {
            @Override
            public void call(final Subscriber<? super OrderOffLineListBean> subscriber) {
                // Status, page index and page size go to the offline-order endpoint as given.
                ApiClient.getInstance().getOfflineOrders(status, pageIndex, pageSize, new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        OrderOffLineListBean orderOffLineListBean = null;
                        // This has the same guard as the online list. An empty result yields
                        // onNext(null) instead of a parse.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            orderOffLineListBean = JsonParser2.getInstance().fromJson(response.getResult(), OrderOffLineListBean.class);
                        }
                        subscriber.onNext(orderOffLineListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderPayImmediateBean> getPayImmediate(Context context, String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderPayImmediateBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayImmediateBean> subscriber) {
                ApiClient.getInstance().getPayImmediate(orderId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Both an empty result and a parse that returns null end in onNext(null)
                        // followed by onCompleted. The view's showPayImmediate gets null in either
                        // case.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            OrderPayImmediateBean payImmediateBean = JsonParser2.getInstance().fromJson(response.getResult(),OrderPayImmediateBean.class);
                            if (payImmediateBean != null) {
                                subscriber.onNext(payImmediateBean);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        } else {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> getRefundProgress(Context context, String orderId, String refundId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().getRefundProgress(orderId, refundId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw response is passed through. The view decides how to present the
                        // refund progress.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Failure follows the same path as the other requests here: superclass
                        // handling first, then onError with the response message.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

}
