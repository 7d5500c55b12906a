/*
 * Drives the single-payment screen: each PayCallback action subscribes to the matching
 * PayRepository Observable, binds it to the activity lifecycle and a ProgressSubscriber, and maps
 * success or failure onto PayMvpView calls. For some calls the repository sends failures as JSON
 * text inside the Throwable message. On those paths the presenter parses the text back into an
 * ApiResponse for the view, and if parsing fails it only prints the stack trace.
 */
package app.zalletix.hemao.view.pay.common;

import android.content.Context;

import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单一支付-控制类
 */

public class PayPresenter extends BasePresenter<PayContract.PayMvpView> implements PayContract.PayCallback {
    /**
     * Shared by every action. onDestroy sets it to null, so any action called after that throws a
     * NullPointerException.
     */
    private PayRepository repository = new PayRepository();

    public PayPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        repository = null;
    }

    @Override
    public void loadPayMethod(String orderNo, String payType) {
        // Every request is bound to the view lifecycle and cast to RxAppCompatActivity. This requires the context
        // given to the constructor to be of that type, otherwise a ClassCastException is thrown.
        repository.fetchPayMethod(context, orderNo, payType)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<BusinessPayMethodBean>(getView()) {
                    @Override
                    public void onSuccess(BusinessPayMethodBean response) {
                        getView().showPayMethod(response);
                    }

                    // For this call the repository fills the message from ApiResponse.getMessage.
                    // That plain text is shown as a toast, and the screen is put into its error
                    // state.
                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                        getView().setErrorState(true);
                    }
                });
    }

    @Override
    public void loadWaitPayInfo(String orderNo, String payType) {
        repository.fetchWaitPayInfo(context, orderNo, payType)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<WaitPayInfoBean>(getView()) {
                    @Override
                    public void onSuccess(WaitPayInfoBean response) {
                        getView().showWaitPayInfo(response);
                    }

                    // Here the repository puts the response data's text in the message, so it is
                    // parsed back into a JSONObject. A null message becomes the text "null", which
                    // fails to parse, so showErrorData is skipped but setErrorState is still
                    // reached.
                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            JSONObject param = new JSONObject(String.valueOf(e.getMessage()));
                            ApiResponse response = new ApiResponse(param);
                            getView().showErrorData(response);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Runs whether or not the JSON parse succeeded, so this failure path
                        // always sets the error state.
                        getView().setErrorState(true);
                    }
                });
    }

    @Override
    public void loadPayResult(int outTradeNo, String tradeNo) {
        repository.fetchPayResult(context, outTradeNo, tradeNo)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        getView().onRequestDone();
                    }

                    // Both outcomes end in onRequestDone, so the view learns only that the result
                    // request finished, not whether it succeeded. The repository signals errors
                    // here with a message-less Throwable, which this method never reads.
                    @Override
                    public void onFailure(Throwable e) {
                        getView().onRequestDone();
                    }
                });
    }

    @Override
    public void loadPayState(String outTradeNo, String tradeNo) {
        repository.fetchPayState(context, outTradeNo, tradeNo)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    // fetchPayState emits a fixed empty string on success, so showPayCode is
                    // called here without any data taken from the response.
                    @Override
                    public void onSuccess(String response) {
                        getView().showPayCode(response);
                    }

                    // Uses the same JSON recovery as loadWaitPayInfo, but errors go to
                    // showErrorInfo instead of showErrorData.
                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            JSONObject param = new JSONObject(String.valueOf(e.getMessage()));
                            ApiResponse response = new ApiResponse(param);
                            getView().showErrorInfo(response);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        getView().setErrorState(true);
                    }
                });
    }

    /**
     * Forwards orderStatus, orderId and tradeNo to the repository in that order. The emitted
     * Integer is the orderStatus field read from the server response.
     */
    @Override
    public void loadOrderStatus(int orderStatus, int orderId, String tradeNo) {
        repository.fetchOrderStatus(context, orderStatus, orderId, tradeNo)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<Integer>(getView()) {
                    @Override
                    public void onSuccess(Integer response) {
                        getView().showOrderStatus(response);
                    }

                    // Adds no view callback of its own, so on failure the screen receives no
                    // status from this method.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Re-confirmation goes through fetchPayCode. The emitted code is ignored and only
     * onConfirmDone is signalled. On failure the method shows a toast but does not set the error
     * state.
     */
    @Override
    public void confirmPay(int outTradeNo, String tradeNo) {
        repository.fetchPayCode(context, outTradeNo, tradeNo)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        getView().onConfirmDone();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * submitType is captured by the anonymous subscriber, hence final. It is sent as the
     * combinedPayToken request parameter and echoed back in showSubmitResult or showSubmitError,
     * so the view can tell which kind of submission the answer belongs to.
     */
    @Override
    public void submitPay(String orderNo, String payId, int storewideCoupon,
                          final int submitType, String isSupportVirtualPay, String payPassword) {
        repository.submitPay(context, orderNo, payId, storewideCoupon, submitType, isSupportVirtualPay, payPassword)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        // If the success text is not valid JSON, the exception is only
                        // printed and the view gets no callback, so any waiting state it shows is
                        // left unchanged.
                        try {
                            JSONObject param = new JSONObject(response);
                            ApiResponse apiResponse = new ApiResponse(param);
                            getView().showSubmitResult(submitType, apiResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The repository sends the failure's response data as text. If that text is
                    // not JSON, the raw message is shown as a toast and the error state is set
                    // instead of calling showSubmitError. For example, a null message becomes
                    // "null", fails to parse and takes this fallback.
                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            JSONObject param = new JSONObject(String.valueOf(e.getMessage()));
                            ApiResponse apiResponse = new ApiResponse(param);
                            getView().showSubmitError(submitType, apiResponse);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showToast(e.getMessage());
                            getView().setErrorState(true);
                        }
                    }
                });
    }

}
