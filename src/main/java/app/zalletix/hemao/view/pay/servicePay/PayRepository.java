/*
 * Wraps four ApiClient callback requests as RxJava 1 Observables for the pay screen's presenter.
 * Each method builds its Observable with Observable.create, so the request is sent only when
 * something subscribes, and again on every new subscription. An anonymous BaseApiRequest relays
 * the result: handleSuccess emits one value and then onCompleted, and handleFailure runs the
 * superclass handling and then calls onError. The failure text differs by method, and the
 * presenter depends on that text.
 */
package app.zalletix.hemao.view.pay.servicePay;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class PayRepository implements ServicePayContract.PayApi {

    @Override
    public Observable<WaitPayServiceOrderInfoBean> getOrderInfo(Context context, String customerId, String orderId) {
        return Observable.create(new Observable.OnSubscribe<WaitPayServiceOrderInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayServiceOrderInfoBean> subscriber) {
                // The order info request uses the same BaseApiRequest constructor flags as the
                // other three requests in this class, and its onState is left empty.
                ApiClient.getInstance().getServiceOrderPayInfo(customerId, orderId, new BaseApiRequest(context, false, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // A null response, an empty result string or a parse that gives null all
                        // fall through to onNext(null). An empty body therefore reaches the
                        // subscriber as a normal value rather than an error, and the activity's
                        // onOrderInfoLoaded treats that null as a load failure.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            WaitPayServiceOrderInfoBean orderInfo = JsonParser2.getInstance().fromJson(response.getResult(), WaitPayServiceOrderInfoBean.class);
                            if (orderInfo != null) {
                                subscriber.onNext(orderInfo);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The error text is response.getData().toString(), not the message. The
                        // presenter's fetchOrderInfo parses this text back into a JSONObject to
                        // rebuild an ApiResponse, so a change here breaks that parsing.
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override public void onState(int state) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> verifyPayment(Context context, int method, String password, String authCode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().verifyPayment(method, password, authCode, (ApiCallback) new BaseApiRequest(context, false, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The whole response is passed on without checks, and success is judged
                        // later by the view through response.isSuccess(). A failed verification
                        // can therefore arrive on either path.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // Unlike getOrderInfo and submitPayment, this error carries getMessage().
                        // The presenter shows that text as a toast and does not parse it.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override public void onState(int state) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitPayment(Context context, String userId, String payId, String password, String authCode, String payMode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().submitPayment(userId, payId, password, authCode, payMode, new BaseApiRequest(context, false, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The data text is sent as the error message. The presenter's
                        // submitPayment tries to parse it as JSON and falls back to an empty
                        // ApiResponse when parsing fails.
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override public void onState(int state) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> getOrderStatus(Context context, int payType, String orderId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                ApiClient.getInstance().getOrderStatus(payType, orderId, new BaseApiRequest(context, false, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The status stays 0 when the response is null. The activity's
                        // onOrderStatus only acts on 1, 3 and 4, so 0 causes no change.
                        int status = 0;
                        if (response != null) {
                            status = response.getInt("orderStatus");
                        }
                        subscriber.onNext(status);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The message text only becomes a toast in the presenter, and
                        // onOrderStatus is not called.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override public void onState(int state) {
                    }
                });
            }
        });
    }

}
