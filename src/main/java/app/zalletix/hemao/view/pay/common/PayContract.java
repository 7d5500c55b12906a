/*
 * Defines the single-payment MVP contract as three nested interfaces. PayCallback lists the
 * actions a screen asks for, PayApi lists the network calls, each returning an RxJava Observable,
 * and PayMvpView lists the callbacks that deliver results back to the screen. In this package
 * PayPresenter implements PayCallback by calling a PayRepository, which implements PayApi. The
 * presenter then turns each emitted value or error into one or more PayMvpView calls. Method and
 * waiting-payment lookups name an order by an order number string, while result and code lookups
 * use an int outer trade number plus a trade number string.
 */
package app.zalletix.hemao.view.pay.common;

import android.content.Context;

import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

/**
 * 单一支付合约类
 */

public class PayContract {
    /**
     * Callbacks the presenter makes on the screen. The error variants receive an ApiResponse
     * rebuilt from JSON error text, while setErrorState, onRequestDone and onConfirmDone carry
     * only a flag or nothing.
     */
    public interface PayMvpView extends BaseView {


        /**
         * 显示支付方式
         */
        void showPayMethod(BusinessPayMethodBean payMethod);

        /**
         * 显示待支付信息
         */
        void showWaitPayInfo(WaitPayInfoBean waitPayInfo);

        /**
         * 显示错误数据
         */
        void showErrorData(ApiResponse response);

        /**
         * 显示支付后的订单状态
         */
        void showOrderStatus(int status);

        /**
         * 显示提交状态
         */
        void showSubmitResult(int submitType, ApiResponse response);

        /**
         * 提交出错时统一处理
         */
        void showSubmitError(int submitType, ApiResponse response);

        /**
         * 显示错误信息
         */
        void showErrorInfo(ApiResponse response);

        /**
         * 显示短信验证码
         */
        void showPayCode(String Msg);

        /**
         * 设置状态错误
         */
        void setErrorState(boolean flag);

        /**
         * 支付结果请求完成
         */
        void onRequestDone();

        /**
         * 重新确认支付完成
         */
        void onConfirmDone();
    }

    /**
     * Network side of the contract. Each implementation builds its Observable with
     * Observable.create, so no request is sent until the presenter subscribes, and subscribing
     * twice sends the request twice.
     */
    public interface PayApi {
        /**
         * 加载支付状态
         */
        Observable<Integer> fetchOrderStatus(Context context, int orderId, int status, String payMode);

        /**
         * 加载支付方式
         */
        Observable<BusinessPayMethodBean> fetchPayMethod(Context context, String orderNo, String payMode);

        /**
         * 加载代付信息
         */
        Observable<WaitPayInfoBean> fetchWaitPayInfo(Context context, String orderNo, String payMode);

        /**
         * 加载支付状况
         */
        Observable<String> fetchPayState(Context context, String outerTradeNo, String tradeNo);

        /**
         * 加载支付结果
         */
        Observable<String> fetchPayResult(Context context, int outTradeNo, String tradeNo);

        /**
         * 加载支付码
         */
        Observable<String> fetchPayCode(Context context, int outTradeNo, String tradeNo);

        /**
         * 提交支付信息
         *
         * @param storewideCoupon     全单券ID
         * @param isSupportVirtualPay 是否支持大会员支付
         * @param payPassword         支付密码
         */
        Observable<String> submitPay(Context context, String orderNo, String payId, int storewideCoupon,
                                     int combinedPayToken, String isSupportVirtualPay, String payPassword);
    }

    /**
     * Actions the screen triggers, each mapped to one PayApi call. For submitPay, the submitType
     * value is passed into PayApi.submitPay in its combinedPayToken position, and it is also
     * handed back to the view along with the result.
     */
    public interface PayCallback {

        /**
         * 加载订单状态
         */
        void loadOrderStatus(int status, int orderId, String payMode);

        /**
         * 加载支付方式
         */
        void loadPayMethod(String orderNo, String payType);

        /**
         * 加载代付信息
         */
        void loadWaitPayInfo(String orderNo, String payMode);

        /**
         * 加载支付状态
         */
        void loadPayState(String orderNo, String payMode);

        /**
         * 加载支付结果
         */
        void loadPayResult(int outTradeNo, String tradeNo);

        /**
         * 重新确认支付
         */
        void confirmPay(int outTradeNo, String tradeNo);

        /**
         * 提交支付
         *
         * @param storewideCoupon     全单券ID
         * @param submitType          提交类型，同时作为请求参数传递
         * @param isSupportVirtualPay 是否支持大会员支付
         * @param payPassword         支付密码
         */
        void submitPay(String orderNo, String payId, int storewideCoupon,
                       int submitType, String isSupportVirtualPay, String payPassword);
    }
}
