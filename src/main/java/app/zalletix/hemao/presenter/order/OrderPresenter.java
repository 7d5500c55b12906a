/*
 * Drives the order screens through the view. Each load method first checks that the model is still
 * attached, then gets an Observable from OrderModelImpl. It binds that Observable to the lifecycle
 * of the context, which is cast to RxAppCompatActivity, and subscribes with a ProgressSubscriber
 * that hands the result to the view. The two list loaders share BasePresenter's page counter:
 * isAppend set to true resets it before the request, and each success advances it by one page.
 * After onDetach, every load method returns at once. Confirm-receipt opens its own dialog instead
 * of calling the view.
 */
package app.zalletix.hemao.presenter.order;

import android.app.Activity;
import android.content.Context;

import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.view.order.OrderConfirmReceiptDialog;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import org.json.JSONException;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView>
        implements OrderContract.OrderPresenterContract{
    /**
     * Created in the constructor and set to null in onDetach. The load methods use a null value as
     * the sign that the presenter is detached.
     */
    private OrderModelImpl orderModel;

    public OrderPresenter(Context context) {
        super(context);
        orderModel = new OrderModelImpl();
    }

    @Override
    public void onDetach() {
        orderModel = null;
    }

    /**
     * 查询即时付款
     */
    @Override
    public void loadPayImmediate(String orderId) {
        // Once onDetach has run, no request is made and the view gets no callback.
        if (orderModel == null) {
            return;
        }


        // The context must be an RxAppCompatActivity, or this cast throws ClassCastException when
        // the request is built.
        orderModel
                .getPayImmediate(context, orderId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<OrderPayImmediateBean>(getView()) {
                    @Override
                    public void onSuccess(OrderPayImmediateBean orderPayImmediateBean) {
                        // The bean can be null when the server returned no result.
                        // showPayImmediate has to handle that case.
                        getView().showPayImmediate(orderPayImmediateBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The message here is the server message that the model wrapped in its
                        // failure path.
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    /**
     * 查询订单列表
     */
    @Override
    public void loadOrderList(boolean isAppend, final int orderType,int requestFlag ,String moneyId) {
        if (orderModel == null) {
            return;
        }

        // isAppend set to true restarts from the first page. false continues from wherever the
        // last successful call left the counter. For example, after two successful loads, a false
        // call requests the third page.
        if (isAppend) {
            resetPage();
        }

        orderModel
                .getOrderList(context, orderType, getPageIndex(),getPageSize(),requestFlag,moneyId)
                .compose(RxLifecycleUtils.bindToLifecycleWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),false))
                .subscribe(new ProgressSubscriber<OrderListBean>(getView()) {
                    @Override
                    public void onSuccess(OrderListBean orderListBean) {
                        // The page advances only on success, so a failed page is requested again
                        // with the same index on the next call.
                        nextPage();
                        getView().showOrderList(isAppend,orderListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        // The view gets a list callback on failure as well, with null data and the
                        // same isAppend flag.
                        getView().showOrderList(isAppend,null);
                    }
                });

    }

    /**
     * 确认收货,显示结果
     */
    @Override
    public void confirmReceiptAndShow(String orderId, String deliveryId) {
        if (orderModel == null) {
            return;
        }

        orderModel
                .confirmReceipt(context, orderId, deliveryId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        try {
                            // Two refresh types, 0 and then 3, are recorded on the activity before
                            // the dialog opens. This cast requires the context to be an Activity.
                            ActivityHelper.setRefreshType((Activity) context,0);
                            ActivityHelper.setRefreshType((Activity) context,3);
                            // If reading title or subTitle throws JSONException, the exception is
                            // only printed and no dialog is shown.
                            String title = apiResponse.getResultString("title");
                            String subTitle = apiResponse.getResultString("subTitle");
                            showConfirmReceiptDialog(title, subTitle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed confirmation produces no toast and no view callback from this
                    // subscriber.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    /**
     * 以对话框形式显示确认收货结果
     */
    private void showConfirmReceiptDialog(String title, String subTitle){
        // A new dialog is built on the presenter's context for each confirmation, showing the
        // title and subtitle from the server.
        OrderConfirmReceiptDialog orderConfirmReceiptDialog = new OrderConfirmReceiptDialog(context);
        orderConfirmReceiptDialog.updateTitles(title,subTitle);
        orderConfirmReceiptDialog.show();
    }

    /**
     * 查询退货进度
     */
    @Override
    public void loadRefundProgress(String orderId, String moneyId) {
        if (orderModel == null) {
            return;
        }

        orderModel
                .getRefundProgress(context, orderId, moneyId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The raw ApiResponse goes to the view unparsed.
                        getView().showRefundProgress(apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 查询到店线下订单
     */
    @Override
    public void loadOfflineOrders(boolean isAppend,  int status) {
        if (orderModel == null) {
            return;
        }
        // Paging follows the same rule as loadOrderList: true resets the counter, and success
        // advances it.
        if (isAppend) {
            resetPage();
        }

        orderModel.getOfflineOrders(context,status,getPageIndex(),getPageSize())
                .compose(RxLifecycleUtils.bindToLifecycleWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),false))
                .subscribe(new ProgressSubscriber<OrderOffLineListBean>(getView()) {
                    @Override
                    public void onSuccess(OrderOffLineListBean orderOffLineListBean) {
                        nextPage();
                        getView().showOfflineOrders(isAppend,orderOffLineListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        // As with the online list, failure still calls showOfflineOrders, with
                        // null data.
                        getView().showOfflineOrders(isAppend,null);
                    }
                });
    }


}
