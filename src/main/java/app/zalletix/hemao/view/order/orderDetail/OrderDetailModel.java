/*
 * Wraps the order detail's API calls as RxJava Observables for OrderPresenter. Each public method
 * passes a lambda that issues one ApiClient call with the callback it is handed. parsed builds the
 * Observable, so the request is only sent when something subscribes, and once per subscription. A
 * success emits the result parsed by JsonParser2 into the requested bean, or the ApiResponse
 * itself, and then completes. A failure ends the stream with an error carrying the server's
 * message.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.order.OrderContract;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * The order detail's requests. Each emits one value (the parsed result, or the response itself)
 * and completes, or fails with the server's message.
 */
public class OrderDetailModel implements OrderContract.Model {

    /**
     * Order actions by id: 1 cancel, 2 confirm receipt, 3 delete.
     */
    private static final String[] ACTIONS = {"", "cancel", "confirm", "delete"};

    @Override
    public Observable<RefundAccountBean> requestRefundAccount(Context context, String customerId, int refundType, String moneyId, String returnGoodsId) {
        return parsed(context, RefundAccountBean.class, callback -> ApiClient.getInstance().fetchRefundAccount(customerId, refundType, moneyId, returnGoodsId, callback));
    }

    @Override
    public Observable<OrderBean> requestOrder(Context context, String orderId, String customerId) {
        return parsed(context, OrderBean.class, callback -> ApiClient.getInstance().getOrderInfo(customerId, orderId, callback));
    }

    @Override
    public Observable<ApiResponse> requestOrderAction(Context context, int actionId, String orderId) {
        // actionId indexes ACTIONS directly, so 2 sends "confirm", which is how confirmReceipt
        // uses it. 0 sends the empty action, and any value outside 0–3 throws
        // ArrayIndexOutOfBoundsException when the request is sent on subscription.
        return response(context, callback -> ApiClient.getInstance().requestOrderAction(orderId, ACTIONS[actionId], "customer", "", "", callback));
    }

    @Override
    public Observable<OrderPayImmediateBean> loadPayImmediate(Context context, String orderId) {
        return parsed(context, OrderPayImmediateBean.class, callback -> ApiClient.getInstance().getPayImmediate(orderId, callback));
    }

    /**
     * The scan-purchase order's pickup codes.
     */
    @Override
    public Observable<ApiResponse> requestOrderResult(Context context, String orderId) {
        // Emits the raw response, because the view reads the codes out of it itself.
        return response(context, callback -> ApiClient.getInstance().getScanPayCode(orderId, callback));
    }

    /**
     * Goes on to pay once the gifts that can't be given (operation, their ids as JSON) are dropped.
     */
    @Override
    public Observable<ApiResponse> requestOrderOperation(Context context, String operation, String orderId) {
        // The gift ids go into the same slot where the other actions pass an empty string, with
        // "continuePay" as the action; as everywhere here, "customer" is the actor.
        return response(context, callback -> ApiClient.getInstance().requestOrderAction(orderId, "continuePay", "customer", "", operation, callback));
    }

    /**
     * Cancels the order with the customer's reason.
     */
    @Override
    public Observable<ApiResponse> requestOrderRefund(Context context, String orderId, String refundReason) {
        // This is the same request as action 1 ("cancel"), but with the reason filled in instead
        // of an empty string.
        return response(context, callback -> ApiClient.getInstance().requestOrderAction(orderId, "cancel", "customer", refundReason, "", callback));
    }

    /**
     * Defers the ApiClient call, so that parsed can supply the callback only at subscription time.
     */
    private interface Call {
        void send(ApiCallback callback);
    }

    /**
     * Passing no type makes parsed emit the ApiResponse as it is. The unchecked cast in parsed
     * holds because T is ApiResponse here.
     */
    private static Observable<ApiResponse> response(Context context, Call call) {
        return parsed(context, null, call);
    }

    /**
     * type null emits the response itself; an empty result emits null.
     */
    @SuppressWarnings("unchecked")
    private static <T> Observable<T> parsed(final Context context, final Class<T> type, final Call call) {
        // Observable.create runs call.send for each subscriber, so subscribing twice sends two
        // requests.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                call.send(new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        if (type == null) {
                            subscriber.onNext((T) response);
                        } else {
                            // An empty result string emits null rather than failing, so
                            // subscribers must check for null. OrderPresenter does this for the
                            // order and the refund account.
                            subscriber.onNext(StringUtil.isEmpty(response.getResult()) ? null
                                    : JsonParser2.getInstance().fromJson(response.getResult(), type));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Runs the base failure handling first. The failure then becomes a plain
                        // Throwable holding only the server's message, so the response code is not
                        // passed on.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Empty: the request's state changes are not reported to the subscriber.
                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }
}
