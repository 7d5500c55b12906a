/*
 * Connects the order detail screen (OrderContract.View2) to OrderDetailModel. Every public method
 * hands a model Observable and a Done callback to run. run binds the request to the activity's
 * lifecycle and reports progress through ProgressSubscriber. It calls Done only while a view is
 * attached, and turns errors into a toast with the server's message.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.drag.order.OrderContract;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import org.json.JSONException;

import rx.Observable;

/**
 * Drives the order detail: loads the order and runs its actions (pay, cancel, confirm receipt,
 * refund account, scan-purchase codes). Results reach the screen while it is attached.
 */
public class OrderPresenter extends BasePresenter<OrderContract.View2> {

    private OrderDetailModel model = new OrderDetailModel();

    public OrderPresenter(Context context) {
        super(context);
    }

    public void getOrderDetail(String customerId, String orderId) {
        run(model.requestOrder(context, orderId, customerId), new Done<OrderBean>() {
            @Override
            void onDone(OrderContract.View2 view, OrderBean order) {
                // A null order, which the model emits for an empty result, leaves the screen as it
                // was.
                if (order != null) {
                    view.showOrder(order);
                }
            }
        });
    }

    public void getRefundAccount(String customerId, int refundType, String moneyId, String returnGoodsId) {
        run(model.requestRefundAccount(context, customerId, refundType, moneyId, returnGoodsId), new Done<RefundAccountBean>() {
            @Override
            void onDone(OrderContract.View2 view, RefundAccountBean account) {
                if (account != null) {
                    view.showRefundAccount(account);
                }
            }
        });
    }

    /**
     * showAlert is passed to the view together with the raw response; the action bar passes true.
     */
    public void getScanPurchaseInfo(String orderId, final boolean showAlert) {
        run(model.requestOrderResult(context, orderId), new Done<ApiResponse>() {
            @Override
            void onDone(OrderContract.View2 view, ApiResponse response) {
                view.showResultWithFlag(response, showAlert);
            }
        });
    }

    public void loadPayImmediate(String orderId) {
        run(model.loadPayImmediate(context, orderId), new Done<OrderPayImmediateBean>() {
            @Override
            void onDone(OrderContract.View2 view, OrderPayImmediateBean bean) {
                // Passed on even when null, so the view must handle an empty result.
                view.showPayImmediate(bean);
            }
        });
    }

    public void continuePay(String orderId, String giftItemsJson) {
        // Mind the argument order: the model takes the gift JSON before the order id.
        run(model.requestOrderOperation(context, giftItemsJson, orderId), new Done<ApiResponse>() {
            @Override
            void onDone(OrderContract.View2 view, ApiResponse response) {
                view.showResult(response);
            }
        });
    }

    /**
     * Cancels the order; the screen then shows it cancelled.
     */
    public void cancelOrder(String orderId, String reason) {
        // The response is not passed on; setLoading(false) is all the view is told when the call
        // succeeds.
        run(model.requestOrderRefund(context, orderId, reason), new Done<ApiResponse>() {
            @Override
            void onDone(OrderContract.View2 view, ApiResponse response) {
                view.setLoading(false);
            }
        });
    }

    public void confirmReceipt(String orderId) {
        // Action 2 maps to "confirm" in the model's ACTIONS table.
        run(model.requestOrderAction(context, 2, orderId), new Done<ApiResponse>() {
            @Override
            void onDone(OrderContract.View2 view, ApiResponse response) {
                // These defaults hold when the result lacks the keys: a missing "title" keeps
                // "确认收货成功", and a missing "subTitle" gives an empty string. If getResultJson
                // throws JSONException, the defaults are shown as well.
                String title = "确认收货成功";
                String subTitle = "";
                try {
                    title = response.getResultJson().optString("title", title);
                    subTitle = response.getResultJson().optString("subTitle");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.showMessage(title, subTitle);
            }
        });
    }

    @Override
    public void onDetach() {
        // Drops the model when the view detaches; run checks it before subscribing.
        model = null;
    }

    private <T> void run(Observable<T> request, final Done<T> done) {
        if (model == null) {
            return;
        }
        // The context is cast to RxAppCompatActivity, so this presenter must be created with such
        // an activity, or the cast fails with ClassCastException when a request starts.
        request.compose(RxLifecycleUtils.<T>bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<T>(getView()) {
                    @Override
                    public void onSuccess(T value) {
                        // The view may have detached while the request ran, so it is read again
                        // here and the callback is skipped when it is null.
                        if (getView() != null) {
                            done.onDone(getView(), value);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getView() != null) {
                            getView().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Receives the attached view together with the value, so implementations never see a null
     * view.
     */
    private abstract static class Done<T> {
        abstract void onDone(OrderContract.View2 view, T value);
    }
}
