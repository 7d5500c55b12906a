/*
 * Wraps each ApiClient callback request in an RxJava Observable so the presenter can compose and
 * subscribe to it. Each Observable.create body starts its request on subscription and hands
 * ApiClient an anonymous BaseApiRequest. Its handleSuccess emits one value and then completes, and
 * where handleFailure is overridden it runs the base handling before emitting an error. Failures
 * carry either the response message or the response data's text, and PayPresenter depends on which
 * one is used: it parses the data text back into JSON for the waiting-payment, pay-state and
 * submit calls.
 */
package app.zalletix.hemao.view.pay.common;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 单一支付-网络请求类
 */

public class PayRepository implements PayContract.PayApi {

    @Override
    public Observable<BusinessPayMethodBean> fetchPayMethod(final Context context, final String orderNo, final String payType) {
        return Observable.create(new Observable.OnSubscribe<BusinessPayMethodBean>() {
            @Override
            public void call(final Subscriber<? super BusinessPayMethodBean> subscriber) {
                ApiClient.getInstance().getPayMethod(orderNo, payType, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The result text is mapped directly onto BusinessPayMethodBean. Calling
                        // onNext and then onCompleted gives subscribers exactly one item per
                        // successful request.
                        BusinessPayMethodBean payMethodBean = JsonParser2.getInstance().fromJson
                                (response.getResult(), BusinessPayMethodBean.class);
                        subscriber.onNext(payMethodBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // super.handleFailure runs first so BaseApiRequest's own failure handling
                        // is kept. Only the message text is passed on, and PayPresenter shows it
                        // as a toast.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Left empty, so a state report from BaseApiRequest neither emits a value nor
                    // ends the stream for this call.
                    @Override
                    public void onState(int bundleState) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<WaitPayInfoBean> fetchWaitPayInfo(final Context context, final String orderNo, final String payType) {
        return Observable.create(new Observable.OnSubscribe<WaitPayInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayInfoBean> subscriber) {
                ApiClient.getInstance().getWaitPayInfo(orderNo, payType, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        WaitPayInfoBean waitPayInfoBean = JsonParser2.getInstance().fromJson
                                (response.getResult(), WaitPayInfoBean.class);
                        subscriber.onNext(waitPayInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The whole data object is turned into text here, not just the message,
                        // because PayPresenter.loadWaitPayInfo parses that text back into a
                        // JSONObject to build an ApiResponse for showErrorData.
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override
                    public void onState(int bundleState) {

                    }
                });
            }
        });
    }

    @Override
    public Observable<String> fetchPayResult(final Context context, final int outTradeNo, final String tradeNo) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // This request has no handleFailure override, so failures get only
                // BaseApiRequest's default handling. Instead, onState is what ends the stream with
                // an error.
                ApiClient.getInstance().getPayResult(outTradeNo, tradeNo, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        String code = response.getResult();
                        subscriber.onNext(code);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int bundleState) {
                        // Any state report ends the stream with a Throwable that has no message.
                        // PayPresenter.loadPayResult treats this exactly like success and calls
                        // onRequestDone.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> fetchPayState(final Context context, final String outTradeNo, final String tradeNo) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getPayState(outTradeNo, tradeNo, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Emits a fixed empty string, so only the fact that the request succeeded
                        // reaches the presenter, not any field of the response.
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // Sends the data text rather than the message, for the same reason as
                        // fetchWaitPayInfo: PayPresenter.loadPayState parses it into an
                        // ApiResponse for showErrorInfo.
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override
                    public void onState(int bundleState) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> fetchOrderStatus(final Context context, final int orderStatus, final int orderId, final String tradeNo) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Built with the one-argument BaseApiRequest constructor, not with the two false
                // flags that the other calls in this class pass.
                ApiClient.getInstance().getOrderStatus(orderStatus, orderId, tradeNo, new BaseApiRequest(context) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Reads the int field orderStatus from the response and emits it boxed as
                        // an Integer. The orderStatus argument passed in is only sent with the
                        // request.
                        int status = response.getInt("orderStatus");
                        subscriber.onNext(status);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int bundleState) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> fetchPayCode(final Context context, final int outTradeNo, final String tradeNo) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getPayCode(outTradeNo, tradeNo, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The result text is emitted as the code. PayPresenter.confirmPay ignores
                        // this value and acts only on success or failure.
                        String code = response.getResult();
                        subscriber.onNext(code);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int bundleState) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> submitPay(final Context context, final String orderNo, final String payId, final int storewideCoupon,
                                        final int combinedPayToken, final String isSupportVirtualPay, final String payPassword) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // All six values are forwarded in the order PayApi.submitPay declares them.
                // combinedPayToken carries the submitType chosen in PayPresenter.
                ApiClient.getInstance().submitPay(orderNo, payId, storewideCoupon, combinedPayToken, isSupportVirtualPay, payPassword,
                        new BaseApiRequest(context, false, false) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                // On success the data object's text is emitted, and
                                // PayPresenter.submitPay parses it into an ApiResponse for
                                // showSubmitResult. This gives success and failure the same
                                // JSON-text shape.
                                subscriber.onNext(response.getData().toString());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleFailure(ApiResponse response) {
                                super.handleFailure(response);
                                // Failure also sends the data text. PayPresenter tries to parse it
                                // and falls back to a toast and the error state if the text is not
                                // JSON.
                                subscriber.onError(new Throwable(response.getData().toString()));
                            }

                            @Override
                            public void onState(int bundleState) {

                            }
                        });
            }
        });
    }
}
