/*
 * Shows how many coupons a refund returns, in a titled row that stays hidden until setCouponData
 * finds at least one.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

/**
 * The coupons that the refund gives back; hidden when there are none.
 */
public class RefundApplyCouponView extends LinearLayout {

    private TextView contentTv;

    public RefundApplyCouponView(Context context) {
        this(context, null);
    }

    public RefundApplyCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_item, this);
        ((TextView) findViewById(R.id.refund_item_title_tv)).setText("退回优惠券");
        contentTv = findViewById(R.id.refund_item_content_tv);
        // The row is hidden from the start so an empty row never shows before data comes.
        setVisibility(GONE);
    }

    public void setCouponData(RefundAccountBean account) {
        // The account must not be null, and a null coupon list counts as zero. For example, three
        // coupons shows the row with 3, while none hides it but still sets the text.
        int count = account.getReturnCouponList() == null ? 0 : account.getReturnCouponList().size();
        setVisibility(count > 0 ? VISIBLE : GONE);
        contentTv.setText("将退回 " + count + " 张优惠券");
    }

    public void release() {
    }
}
