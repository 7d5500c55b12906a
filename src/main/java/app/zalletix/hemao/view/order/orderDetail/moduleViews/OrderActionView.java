/*
 * Inflates the order detail's action bar. It shows each button according to the OrderBean given to
 * setData and the host activity's flags. refreshActions recomputes which buttons are visible and
 * hides the whole bar when none is left. onClick either asks the activity's presenter to send a
 * request or opens another screen with the order. The constructor's cast of the context fails with
 * ClassCastException in any other activity.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.evaluate.EvaluateDetailActivity;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.hemao.view.order.refundAction.apply.RefundOrderApplyNewActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.dialog.DialogHelper;

/**
 * The order detail's buttons, by the order's state: cancel and pay an unpaid order, apply for a
 * refund of a paid one, follow the logistics of a shipped one, confirm its receipt, show the
 * scan-purchase code, and evaluate a finished one. Like the other blocks it needs an
 * OrderDetailNewActivity context.
 */
public class OrderActionView extends LinearLayout implements View.OnClickListener {

    /**
     * The host activity, taken from the context. Its presenter runs the requests, and its
     * isHeadLoaded and isFromRefundOrder flags feed the visibility rules.
     */
    private OrderDetailNewActivity activity;
    private TextView cancelTv;
    private TextView payTv;
    private TextView refundTv;
    private TextView logisticsTv;
    private TextView confirmReceiptTv;
    private TextView scanCodeTv;
    private TextView evaluateTv;
    /**
     * Null until setData is called; refreshActions and onClick return early until then.
     */
    private OrderBean orderBean;

    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        this.activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_action, this);
        cancelTv = bind(R.id.action_cancel_tv);
        payTv = bind(R.id.action_pay_tv);
        refundTv = bind(R.id.action_refund_tv);
        logisticsTv = bind(R.id.action_logistics_tv);
        confirmReceiptTv = bind(R.id.action_confirm_receipt_tv);
        scanCodeTv = bind(R.id.action_scan_code_tv);
        evaluateTv = bind(R.id.action_evaluate_tv);
    }

    /**
     * All buttons share this view as their listener, and onClick tells them apart by id.
     */
    private TextView bind(int id) {
        TextView view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    public void setData(OrderBean orderBean) {
        this.orderBean = orderBean;
        refreshActions();
    }

    /**
     * Shows the buttons that the order's state allows; none at all hides the bar.
     */
    public void refreshActions() {
        if (orderBean == null) {
            return;
        }
        int status = orderBean.getOrderStatus();
        // Status 1 counts as unpaid only while activity.isHeadLoaded() is false. Cancel and pay
        // both follow this one flag.
        boolean unpaid = status == 1 && !activity.isHeadLoaded();
        show(cancelTv, unpaid);
        show(payTv, unpaid);
        // Refund shows for status 3 or 4 when the screen was not opened from a refund order and
        // the order is no scan purchase. Only the exact string "0" from getIsEnableRefund disables
        // it, so null or any other value keeps the button.
        show(refundTv, !activity.isFromRefundOrder() && (status == 3 || status == 4) && !orderBean.isScanPurchaseOrder()
                && !"0".equals(orderBean.getIsEnableRefund()));
        // Logistics needs a shipping order that is neither store pickup, city delivery nor scan
        // purchase.
        show(logisticsTv, OrderStatusHelper.isShipping(orderBean) && !orderBean.isStorePicked() && !orderBean.isCityOnDelivery()
                && !orderBean.isScanPurchaseOrder());
        show(confirmReceiptTv, OrderStatusHelper.canConfirmReceipt(orderBean));
        // At status 6, evaluate shows only while some goods is still unevaluated. If every goods
        // is evaluated or the item list is null, it stays hidden.
        show(scanCodeTv, status == 3 && orderBean.isScanPurchaseOrder());
        show(evaluateTv, status == 6 && toEvaluate() != null);

        // Children may be buttons or LinearLayout rows of buttons, so hasVisible walks down into
        // them. For example, a row whose only visible child is payTv makes any true, and the bar
        // stays VISIBLE.
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            any |= hasVisible(getChildAt(i));
        }
        setVisibility(any ? VISIBLE : GONE);
    }

    /**
     * The first goods of the order that is not evaluated yet, or null.
     */
    private OrderGoodsBean toEvaluate() {
        // The null check is part of the loop condition, so a null item list returns null without
        // entering the loop.
        for (int i = 0; orderBean.getItemList() != null && i < orderBean.getItemList().length; i++) {
            if (!orderBean.getItemList()[i].isEvaluated()) {
                return orderBean.getItemList()[i];
            }
        }
        return null;
    }

    /**
     * Only TextViews count as buttons. Any other view type, and a LinearLayout with nothing
     * visible inside, counts as not visible.
     */
    private static boolean hasVisible(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == VISIBLE;
        }
        if (view instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasVisible(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (orderBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.action_cancel_tv) {
            // Asks first. Only the positive button sends the cancel, always with the fixed reason
            // "不想要了".
            DialogHelper.getInstance().create(activity)
                    .content("确定取消订单？")
                    .positiveText("确定")
                    .negativeText("再想想")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            activity.getPresenter().cancelOrder(orderBean.getTid(), "不想要了");
                        }
                    }).show();
        } else if (id == R.id.action_pay_tv) {
            // Pay first loads the payment data; the view's showPayImmediate goes on from there.
            activity.getPresenter().loadPayImmediate(orderBean.getTid());
        } else if (id == R.id.action_refund_tv) {
            Intent intent = new Intent(activity, RefundOrderApplyNewActivity.class);
            // Opens the refund application with type 1 and the whole order as the "model_order"
            // extra.
            intent.putExtra("REFUND_APPLY_TYPE", 1);
            intent.putExtra("model_order", orderBean);
            activity.startActivity(intent);
        } else if (id == R.id.action_logistics_tv) {
            ProductNavigator.startLogistics(activity, orderBean.getTid());
        } else if (id == R.id.action_confirm_receipt_tv) {
            activity.getPresenter().confirmReceipt(orderBean.getTid());
        } else if (id == R.id.action_scan_code_tv) {
            // true asks the view to show the code as an alert once it is fetched.
            activity.getPresenter().getScanPurchaseInfo(orderBean.getTid(), true);
        } else if (id == R.id.action_evaluate_tv) {
            // The first goods not evaluated yet.
            OrderGoodsBean goods = toEvaluate();
            // goods is non-null while the order is unchanged since refreshActions, because the
            // button only shows when toEvaluate found one.
            OrderEvaluateBean evaluate = new OrderEvaluateBean();
            evaluate.setPicPath(goods.getPicPath());
            evaluate.setTitle(goods.getTitle());
            evaluate.setLocalItemId(goods.getLocalItemId());
            evaluate.setItemOrderId(goods.getItemOrderId());
            // Concatenation turns the store id into a string.
            evaluate.setStoreId(goods.getStoreId() + "");
            evaluate.setSku(goods.getProductSKU());
            Intent intent = new Intent(activity, EvaluateDetailActivity.class);
            intent.putExtra("orderEvaluate", evaluate);
            activity.startActivity(intent);
        }
    }

    /**
     * Empty: this block holds nothing to free.
     */
    public void release() {
    }
}
