/*
 * Declares the three roles used by the order screens: a presenter contract that the screen calls
 * to start requests, a model that turns each order request into an rx Observable, and a view that
 * receives the results. The presenter and model interfaces carry no modifier, so only code in this
 * package can implement or use them. The view is public and extends BaseView. Data moves from a
 * presenter call, through the matching model Observable, to one of the view's show methods.
 */
package app.zalletix.hemao.presenter.order;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

public class OrderContract {

    /**
     * Implemented by OrderPresenter. Every method returns nothing, so results reach the screen
     * only through OrderView.
     */
    interface OrderPresenterContract {

        /**
         * The argument is the order number. The implementation passes it to the model's
         * getPayImmediate as the orderId.
         */
        void loadPayImmediate(String moneyId);

        void confirmReceiptAndShow(String id, String deliveryId);

        void loadRefundProgress(String id, String refundId);

        /**
         * When isAppend is true, the implementation resets paging before the request. The second
         * argument is sent to the model as its status filter.
         */
        void loadOfflineOrders(boolean isAppend, int orderType);

        // 查询订单列表
        void loadOrderList(boolean isAppend, int orderType, int requestFlag, String moneyId);
    }

    /**
     * Each method receives the Context so that the network request can be built with it. No
     * request is sent until the returned Observable is subscribed.
     */
    interface OrderModel {

        /**
         * 获取立即付款信息
         *
         * @param orderId 订单编号
         */
        Observable<OrderPayImmediateBean> getPayImmediate(Context context, String orderId);

        /**
         * 确认收货
         *
         * @param orderId    订单id
         * @param deliveryId 配送单id
         */
        Observable<ApiResponse> confirmReceipt(Context context, String orderId, String deliveryId);

        /**
         * 查询退货进度
         *
         * @param orderId  订单编号
         * @param moneyId  退款单id
         */
        Observable<ApiResponse> getRefundProgress(Context context, String orderId, String moneyId);

        /**
         * 订单查询 线下实体店订单数据
         */
        Observable<OrderOffLineListBean> getOfflineOrders(Context context, int status, int pageIndex, int pageSize);

        // 查询订单列表
        Observable<OrderListBean> getOrderList(Context context, int orderType, int pageIndex, int pageSize, int requestFlag, String moneyId);
    }

    /**
     * The list callbacks receive the isAppend flag unchanged from the load call. They can also
     * receive null, either on failure or when the response carried no result.
     */
    public interface OrderView extends BaseView {

        // 立即付款
        void showPayImmediate(OrderPayImmediateBean orderPayImmediate);
        // 显示退货进度
        void showRefundProgress(ApiResponse apiResponse);
        // 显示线下订单数据
        void showOfflineOrders(boolean isAppend,OrderOffLineListBean offLineListBean);
        // 显示线上订单列表
        void showOrderList(boolean isAppend,OrderListBean orderListBean);

    }
}
