/*
 * Shows a failed-payment panel. The constructor inflates its layout, binds the two text views and
 * hides the panel. Callers show the panel, fill in the amount through setData and drive the
 * countdown text through getCountdownTv. unbindViews ends its use, and after that the views are
 * null.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

public class PayFailureView extends LinearLayout {
    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    /**
     * Two fixed decimals, so a payment of 12.5 renders as 12.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public PayFailureView(Context context) {
        this(context, null);
    }

    public PayFailureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayFailureView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        inflate(mContext, R.layout.view_pay_failure, this);
        ButterKnife.bind(this);
        // Starts hidden, and nothing in this class makes it visible again.
        this.setVisibility(GONE);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public TextView getCountdownTv() {
        return mPayCountdownTv;
    }

    public void setData(WaitPayInfoBean info) {
        mAmountTv.setText("¥" + amountFormat.format(info.getPayment()));
    }
}
