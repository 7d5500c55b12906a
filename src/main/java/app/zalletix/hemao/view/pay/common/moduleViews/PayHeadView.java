/*
 * Header of the payment dialog. It inflates its layout, binds the amount and countdown text views
 * and stays visible. setData writes the payment after a label prefix, getCountdownTv hands the
 * countdown view to the caller, and unbindViews releases the views last.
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

/**
 * @desc 支付弹框头部布局
 */
public class PayHeadView extends LinearLayout {
    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    /**
     * The pattern 0.00 pads and rounds to two places, e.g. 3.456 becomes 3.46.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public PayHeadView(Context context) {
        this(context, null);
    }

    public PayHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayHeadView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        inflate(mContext, R.layout.view_pay_head, this);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public TextView getCountdownTv() {
        return mPayCountdownTv;
    }

    public void setData(WaitPayInfoBean info) {
        // Needs bound views; calling it after unbindViews dereferences a null field.
        mAmountTv.setText("应付金额：¥" + amountFormat.format(info.getPayment()));
    }
}
