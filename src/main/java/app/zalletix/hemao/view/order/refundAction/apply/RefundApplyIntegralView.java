/*
 * Shows the server's text about the points a refund takes back, in a titled row that is hidden
 * unless that text is non-empty.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The tips on the points that the refund takes back; hidden when there are none.
 */
public class RefundApplyIntegralView extends LinearLayout {

    private TextView contentTv;

    public RefundApplyIntegralView(Context context) {
        this(context, null);
    }

    public RefundApplyIntegralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyIntegralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_item, this);
        ((TextView) findViewById(R.id.refund_item_title_tv)).setText("积分说明");
        contentTv = findViewById(R.id.refund_item_content_tv);
        setVisibility(GONE);
    }

    public void setData(RefundAccountBean account) {
        // The account must not be null. The text is set even while the row is hidden, so it is in
        // place if a later call shows the row.
        setVisibility(StringUtil.isEmpty(account.getReturnIntegralTips()) ? GONE : VISIBLE);
        contentTv.setText(StringUtil.nullToEmpty(account.getReturnIntegralTips()));
    }

    public void release() {
    }
}
