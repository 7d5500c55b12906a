/*
 * Shows how many points a refund gives back, in a titled row that is hidden unless the point
 * number parses to more than zero.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * The points that the refund gives back; hidden when there are none.
 */
public class RefundApplyPointView extends LinearLayout {

    private TextView contentTv;

    public RefundApplyPointView(Context context) {
        this(context, null);
    }

    public RefundApplyPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_item, this);
        ((TextView) findViewById(R.id.refund_item_title_tv)).setText("退回积分");
        contentTv = findViewById(R.id.refund_item_content_tv);
        setVisibility(GONE);
    }

    public void setData(RefundAccountBean account) {
        // Visibility uses the number as parsed by NumberUtils.toInt, while the text shows the raw
        // value; for example, "20" shows the row with 20. The account must not be null.
        setVisibility(NumberUtils.toInt(account.getPointNum()) > 0 ? VISIBLE : GONE);
        contentTv.setText("将退回 " + account.getPointNum() + " 积分");
    }

    public void release() {
    }
}
