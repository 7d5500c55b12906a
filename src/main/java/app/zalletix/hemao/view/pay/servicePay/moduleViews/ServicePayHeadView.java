/*
 * Shows the amount due for a service order and, while time remains, a live countdown to the
 * payment deadline. setData formats the amount and starts the countdown only once. The remaining
 * time is the end-of-payment time minus the server time, both parsed from yyyy-MM-dd HH:mm:ss
 * strings. Each tick rewrites the reminder text, and when the countdown finishes the
 * ServicePayView listener is asked to show an expiry message, so setListener must be called before
 * that can happen. release cancels the countdown and unbinds the views.
 */
package app.zalletix.hemao.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.view.pay.servicePay.ServicePayView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServicePayHeadView extends LinearLayout {

    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;

    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    private ServicePayView listener;
    private CountDownHelper countDown;

    private Context context;

    public ServicePayHeadView(Context context) {
        this(context, null);
    }

    public ServicePayHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.view_pay_head, this);
        ButterKnife.bind(this);
    }

    public void release() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        ButterKnife.unbind(this);
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        mAmountTv.setText("应付金额：¥" + moneyFormat.format(orderInfo.getPayment()));

        startCountDown(orderInfo);
    }

    private void startCountDown(WaitPayServiceOrderInfoBean orderInfo) {

        // Only the first call starts a countdown; later setData calls refresh the amount but keep
        // the running timer until release clears it.
        if (countDown != null) {
            return;
        }
        long mills = 0;
        String date1Str = orderInfo.getEndPayTime();
        String date2Str = orderInfo.getServerTime();
        // Without either time there is nothing to count, so the reminder line is hidden.
        if (StringUtil.isEmpty(date1Str) || StringUtil.isEmpty(date2Str)) {
            mPayCountdownTv.setVisibility(GONE);
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdf.parse(date1Str);
            Date d2 = sdf.parse(date2Str);
            // Uses the server time, not the device clock: for example, an end of 12:30:00 and a
            // server time of 12:00:00 give 1,800,000 ms. If parsing fails, mills stays 0.
            mills = d1.getTime() - d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Zero or negative remaining time, from a deadline already passed or a parse failure,
        // hides the reminder instead of counting.
        if (mills > 0) {
            mPayCountdownTv.setVisibility(VISIBLE);
            if (countDown == null) {
                countDown = new CountDownHelper();
                countDown.setOnCountDownListener(new CountDownHelper.OnCountDownListener() {
                    @Override
                    public void onTick(CharSequence time) {
                        // Only the remaining time is coloured; the surrounding sentence keeps the
                        // default text colour.
                        mPayCountdownTv.setText(new SpanUtils().append("请在 ").append(time)
                                .setForegroundColor(ContextCompat.getColor(context, R.color.main_color))
                                .append(" 内完成支付，超时订单自动取消。")
                                .create());
                    }

                    @Override
                    public void onFinish() {
                        listener.showMessage(2, "支付期限过了，下次要早点哦~");
                    }

                    @Override
                    public void onTimeSplit(String hour1, String hour2, String minute1, String minute2, String seconds) {

                    }
                });
            }
            countDown.start(mills, 1000, 2);
        } else {
            mPayCountdownTv.setVisibility(GONE);
        }
    }
}
