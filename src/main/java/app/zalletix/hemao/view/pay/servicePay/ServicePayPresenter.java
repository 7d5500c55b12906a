/*
 * Connects the pay screen's view to PayRepository. Each contract method subscribes to a repository
 * Observable bound to the activity's lifecycle and passes success or failure to the PayView. The
 * context must be an RxAppCompatActivity, because every call casts it to one. After destroy nulls
 * the repository, every guarded method returns without doing anything. For order info and payment
 * submission, the failure message is parsed as JSON to rebuild the server's ApiResponse.
 */
package app.zalletix.hemao.view.pay.servicePay;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayPresenter extends BasePresenter<ServicePayContract.PayView> implements ServicePayContract.PayPresenterContract {

    /**
     * When true, fetchOrderInfo returns a createTest bean to the view and sends no request.
     */
    private boolean testMode = false;
    private PayRepository repository;

    public ServicePayPresenter(Context context) {
        super(context);
        repository = new PayRepository();
    }

    @Override
    public void destroy() {
        repository = null;
    }

    @Override
    public void fetchOrderInfo(String customerId, String orderId) {
        // Returns silently after destroy, so the view receives no callback at all.
        if (repository == null) return;

        if (testMode) {
            getView().onOrderInfoLoaded(new WaitPayServiceOrderInfoBean().createTest());
            return;
        }

        repository.getOrderInfo(context, customerId, orderId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<WaitPayServiceOrderInfoBean>(getView()) {

                    @Override
                    public void onSuccess(WaitPayServiceOrderInfoBean orderInfo) {
                        // The value may be null, because the repository emits null for an empty or
                        // unparseable body.
                        getView().onOrderInfoLoaded(orderInfo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // This relies on the repository putting JSON in the message; any other
                            // text is logged, and the view gets an empty response.
                            JSONObject json = new JSONObject(String.valueOf(e.getMessage()));
                            ApiResponse response = new ApiResponse(json);
                            getView().onOrderInfoFailed(response);
                        } catch (JSONException je) {
                            je.printStackTrace();
                            getView().onOrderInfoFailed(new ApiResponse(new JSONObject()));
                        }
                    }
                });
    }

    @Override
    public void verifyPayment(int method, String password, String authCode) {
        if (repository == null) return;

        repository.verifyPayment(context, method, password, authCode)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onVerifyResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed verification is only shown as a toast, and onVerifyResult is
                        // not called.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Sends the pay-password verify code to the customer's mobile (mobileTag: its area code) for
     * paying the order by balance.
     */
    public void sendVerifyCode(int customerId, String orderId, String mobileTag) {
        // Unlike the other methods, this is not guarded by the repository check. It uses a
        // different BaseApiRequest constructor, ignores success, and requires
        // AppConfig.currentUser to be set.
        ApiClient.getInstance().sendPayPasswordVerifyCode(customerId, AppConfig.currentUser.getMobile(), mobileTag, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void submitPayment(String customerId, final int payType, String balancePwd, String verifyCode, String payMode) {
        if (repository == null) return;

        // The int pay type is sent as a string, so 5 becomes "5".
        repository.submitPayment(context, customerId, payType + "", balancePwd, verifyCode, payMode)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse orderInfo) {
                        // The final payType captured here tells the view which kind of payment was
                        // submitted, and onPayStarted branches on it.
                        getView().onPayStarted(payType, orderInfo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // If the error text is not JSON, its text is shown and onPayError is
                        // called with an empty response.
                        try {
                            JSONObject json = new JSONObject(String.valueOf(e.getMessage()));
                            ApiResponse response = new ApiResponse(json);
                            getView().onPayError(payType, response);
                        } catch (JSONException je) {
                            je.printStackTrace();
                            getView().showToast(e.getMessage());
                            getView().onPayError(payType, new ApiResponse(new JSONObject()));
                        }
                    }
                });
    }

    @Override
    public void fetchOrderStatus(int payType, String payId) {
        if (repository == null) return;

        // The first parameter is passed on as the repository's payType, and the activity supplies
        // the customer id there.
        repository.getOrderStatus(context, payType, payId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<Integer>(getView()) {

                    @Override
                    public void onSuccess(Integer result) {
                        getView().onOrderStatus(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only shown as a toast. The activity has already cleared
                        // needResumeCheck, so the status is not checked again automatically.
                        getView().showToast(e.getMessage());
                    }
                });
    }

}
