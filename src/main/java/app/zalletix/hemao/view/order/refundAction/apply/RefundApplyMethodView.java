/*
 * Wraps a RefundAccountView under a title and passes the refund account down to it. The title
 * reads differently when the apply type is 4. Callers reach the inner view through getAccountView
 * to read or check the chosen account.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

/**
 * The refund's method: where the money goes back to.
 */
public class RefundApplyMethodView extends LinearLayout {

    private TextView titleTv;
    private RefundAccountView accountView;

    public RefundApplyMethodView(Context context) {
        this(context, null);
    }

    public RefundApplyMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_method, this);
        titleTv = findViewById(R.id.refund_method_title_tv);
        accountView = findViewById(R.id.refund_account_view);
    }

    public void setApplyType(int applyType) {
        titleTv.setText(applyType == 4 ? "完善退款方式" : "退款方式");
    }

    public void bindAccount(RefundAccountBean account, OrderBean orderBean) {
        // Only the account is used here; the inner view keeps it and preselects the matching
        // button.
        accountView.setRefundAccountBean(account);
    }

    /**
     * Returns the inflated child itself, so calls on it act on what is on screen.
     */
    public RefundAccountView getAccountView() {
        return accountView;
    }

    public void release() {
    }
}
