/*
 * Declares the three interfaces of an MVP order screen. Model fetches an order, refund account,
 * pay-immediate data and action results as rx Observables. View2 receives those beans and
 * ApiResponse results for display. Listener carries callbacks keyed by order id or store id, such
 * as status, flag, note and action results.
 */
package app.zalletix.hemao.drag.order;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

public class OrderContract {

    /**
     * Display side of the contract: each method takes data already produced by a request, and
     * setLoading toggles the loading state around requests.
     */
    public interface View2 extends BaseView {
        void showOrder(OrderBean orderBean);
        void showResult(ApiResponse response);
        void showMessage(String title, String message);
        void showMessageWithFlag(String message, boolean isNormal);
        void showRefundAccount(RefundAccountBean o);
        void showResultWithFlag(ApiResponse response, boolean isNormal);
        void showPayImmediate(OrderPayImmediateBean o);
        void setLoading(boolean isLoading);
    }

    public interface Listener {
        void showOrderDetail(String url, int orderType, String storeId, String orderId);
        void showOrderStatus(String orderId, String status);
        void showOrderFlag(String orderId, boolean needPayFlag);
        void showOrderNote(String storeId, String groupName);
        void showMessage(String msg);
        /**
         * clickWhat is an int that identifies which action produced the message.
         */
        void showActionResult(int clickWhat, String msg);
        void showOrderExtra(String deliveryMode, String orderId);
    }

    /**
     * Each method takes the Context first and returns an Observable, so callers get the result or
     * error by subscribing rather than through a callback.
     */
    public interface Model {
        Observable<RefundAccountBean> requestRefundAccount(Context context, String orderId, int orderType, String subOrderId, String subOrderType);
        Observable<OrderBean> requestOrder(Context context, String orderId, String need);
        Observable<ApiResponse> requestOrderAction(Context context, int actionId, String orderId);
        Observable<OrderPayImmediateBean> loadPayImmediate(Context context, String orderId);
        Observable<ApiResponse> requestOrderResult(Context context, String orderId);
        Observable<ApiResponse> requestOrderOperation(Context context, String operation, String orderId);
        Observable<ApiResponse> requestOrderRefund(Context context, String orderId, String refundReason);
    }
}
