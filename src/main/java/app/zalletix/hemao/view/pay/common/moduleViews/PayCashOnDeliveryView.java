/*
 * A cash-on-delivery choice row: bindData shows it only when the shop's pay methods enable it, and
 * a tap flips its checked state and hands the new state to the PayView controller through
 * setCancelable. All three constructors end in the three-argument one, so creation from code and
 * from XML shares the same setup.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.hemao.view.pay.common.PayView;

/**
 * Paying on delivery, shown when the shop allows it; choosing it sets the page to confirm without
 * paying now.
 */
public class PayCashOnDeliveryView extends LinearLayout {

    private ImageView selectIv;
    private TextView titleTv;
    private PayView payController;
    private boolean checked;

    public PayCashOnDeliveryView(Context context) {
        this(context, null);
    }

    public PayCashOnDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCashOnDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_cash_on_delivery, this);
        selectIv = findViewById(R.id.cash_on_delivery_select_iv);
        titleTv = findViewById(R.id.cash_on_delivery_title_tv);
        // The whole row takes the tap; before setListener the tap is ignored, so the icon never
        // changes without the controller hearing of it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payController != null) {
                    setChecked(!checked);
                    payController.setCancelable(checked);
                }
            }
        });
    }

    public void setListener(PayView payController) {
        this.payController = payController;
    }

    public void bindData(BusinessPayMethodBean payMethod, WaitPayInfoBean payInfo) {
        setVisibility(payMethod.isEnableCashOnDelivery() ? VISIBLE : GONE);
        titleTv.setText("货到付款");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Only the flag and the icon change here; the controller is not told, so a caller that
        // sets the state from code must tell the controller itself.
        this.checked = checked;
        selectIv.setImageResource(checked ? R.drawable.img_checkbox_select : R.drawable.img_checkbox_normal);
    }

    public void release() {
    }
}
