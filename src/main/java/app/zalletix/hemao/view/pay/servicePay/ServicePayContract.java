/*
 * Declares the pay screen's three interfaces: actions the presenter offers, callbacks it makes to
 * the view with results, and the repository API that returns RxJava Observables.
 * ServicePayPresenter implements the first and drives a PayRepository through PayApi.
 * ServicePayActivity implements PayView.
 */
package app.zalletix.hemao.view.pay.servicePay;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

public class ServicePayContract {

    public interface PayPresenterContract {

        void fetchOrderStatus(int storeId, String payId);

        void verifyPayment(int method, String password, String verifyCode);

        void fetchOrderInfo(String customerId, String orderId);

        void submitPayment(String customerId, int payType, String balancePwd, String verifyCode, String payMode);
    }

    public interface PayView extends MvpView {

        void onOrderStatus(int result);

        void onPayStarted(int payType, ApiResponse response);

        void onOrderInfoLoaded(WaitPayServiceOrderInfoBean orderInfo);

        void onOrderInfoFailed(ApiResponse response);

        void onPayError(int payType, ApiResponse response);

        void onVerifyResult(ApiResponse response);
    }

    public interface PayApi {

        Observable<Integer> getOrderStatus(Context context, int payType, String payId);

        Observable<ApiResponse> verifyPayment(Context context, int method, String password, String authCode);

        Observable<WaitPayServiceOrderInfoBean> getOrderInfo(Context context, String customerId, String orderId);

        /**
         * payType is a String here, while the presenter's submitPayment takes an int and converts
         * it. For example, 6 becomes "6".
         */
        Observable<ApiResponse> submitPayment(Context context, String customerId, String payType, String balancePwd, String verifyCode, String payMode);
    }
}
