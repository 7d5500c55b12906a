/*
 * Shows the order number, the refund amount and the chosen reason at the top of the refund form,
 * and lets the user pick the reason from a dialog. setData supplies the reasons, and bindOrder
 * sets the placeholder and the order fields. The bindAccount methods later replace the amount with
 * the account's figures. The picked reason is kept in cause and read back through getRefundReason
 * and getReasonId on submit.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.model.javabean.order.RefundCauseBean;

import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The head of a refund application: the order, the amount refunded and the reason, picked from
 * the server's reasons.
 */
public class RefundApplyHeadView extends LinearLayout {

    private TextView orderTv;
    private TextView amountTv;
    private TextView reasonTv;
    /**
     * Never null: it starts empty and setData swaps a null list for an empty one, so showCauses
     * can test isEmpty without a null check.
     */
    private List<RefundCauseBean> causes = new ArrayList<>();
    /**
     * Null until a reason is picked, and it stays set across later bindOrder and setData calls.
     */
    private RefundCauseBean cause;
    private String placeholder = "请选择退款原因";
    /**
     * Always shows two decimals; for example, 12.5 plus 0 shows 12.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public RefundApplyHeadView(Context context) {
        this(context, null);
    }

    public RefundApplyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_head, this);
        orderTv = findViewById(R.id.refund_order_tv);
        amountTv = findViewById(R.id.refund_amount_tv);
        reasonTv = findViewById(R.id.refund_reason_tv);
        reasonTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCauses();
            }
        });
    }

    /**
     * Apply types 0 and 2 return goods, the others refund money.
     */
    public void bindOrder(OrderBean orderBean, int applyType) {
        placeholder = RefundApplyUtils.isMoneyOnlyType(applyType) ? "请选择退货原因" : "请选择退款原因";
        // Only an unpicked reason is reset to the placeholder, so rebinding after a pick keeps the
        // chosen reason on screen.
        if (cause == null) {
            reasonTv.setText(placeholder);
        }
        if (orderBean != null) {
            orderTv.setText("订单编号：" + StringUtil.nullToEmpty(orderBean.getTaobaoTradeId()));
            amountTv.setText("退款金额：¥" + StringUtil.nullToEmpty(orderBean.getPayment()));
        }
    }

    public void setData(List<RefundCauseBean> causeList) {
        // Replaces the list without clearing cause, so an earlier pick survives a new list.
        causes = causeList == null ? new ArrayList<RefundCauseBean>() : causeList;
    }

    /**
     * The amount of a refund: the order's payment, or the account's amount once it is known.
     */
    public void bindRefundInfo(OrderBean orderBean, RefundAccountBean account, int channel) {
        // The account wins over the order, showing its amount plus its extra amount; for example,
        // 30 and 2.5 give ¥32.50. With both null, nothing changes.
        if (account != null) {
            amountTv.setText("退款金额：¥" + amountFormat.format(account.getAccountAmount() + account.getExtraAmount()));
        } else if (orderBean != null) {
            amountTv.setText("退款金额：¥" + StringUtil.nullToEmpty(orderBean.getPayment()));
        }
    }

    public void bindAccount(int applyType, RefundAccountBean account) {
        // No order is passed, so a null account leaves the amount as it was.
        bindRefundInfo(null, account, RefundApplyUtils.getRefundChannel(applyType));
    }

    public void bindAccountWithOrder(RefundAccountBean account, OrderBean orderBean) {
        bindRefundInfo(orderBean, account, 0);
    }

    private void showCauses() {
        // With no reasons loaded, tapping the reason does nothing.
        if (causes.isEmpty()) {
            return;
        }
        String[] names = new String[causes.size()];
        // names keeps the list's order, so the dialog's which index picks the matching bean from
        // causes.
        for (int i = 0; i < names.length; i++) {
            names[i] = causes.get(i).getReasonRemark();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cause = causes.get(which);
                reasonTv.setText(cause.getReasonRemark());
            }
        }).show();
    }

    /**
     * The reason picked, or the placeholder while none is.
     */
    public String getRefundReason() {
        return cause == null ? placeholder : cause.getReasonRemark();
    }

    public int getReasonId() {
        // Returns 0 while nothing is picked, which tells an unpicked reason apart even though
        // getRefundReason then returns the placeholder text.
        return cause == null ? 0 : cause.getReasonId();
    }

    public void release() {
    }
}
