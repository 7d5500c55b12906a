/*
 * Count-down row for a group-buy start. setCountDownData measures the time left from the server
 * time instead of the device clock. If time remains, it runs a one-second CountDownTimer that
 * rewrites the text and hides the row at zero. Each call cancels the previous timer first, so at
 * most one timer is alive. stopCountDown cancels the running timer.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Product-detail count-down to the start of a group-buy activity that has not started yet,
 * measured against the server time; hidden for other products and once the time is up.
 */
public class ProDetailCountDownUI extends FrameLayout {

    @Bind(R.id.pro_detail_count_down_tv)
    TextView countDownTv;
    /**
     * Null whenever no count-down is running.
     */
    private CountDownTimer timer;

    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_count_down_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setCountDownData(ProDetailBean detail) {
        // Cancels any earlier timer first, so two timers never write to the same text view.
        stopCountDown();
        // A null detail, missing or unreadable times, or a start already past all give 0 or less,
        // and each of these hides the row.
        long left = detail == null ? 0 : millisUntil(detail.getGroupStartTime(), detail.getServerTime());
        if (left <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Ticks every 1000 ms over left ms, and onFinish hides the row when it reaches zero.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTv.setText("距开团还剩 " + format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
            }
        };
        // Shows the full remaining time at once, before the timer's first tick arrives.
        countDownTv.setText("距开团还剩 " + format(left));
        timer.start();
    }

    public void stopCountDown() {
        // Does nothing when no timer is running. Clearing the field lets the next setCountDownData
        // start fresh.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Milliseconds from the server time to the start time; 0 when either is missing or unreadable.
     */
    static long millisUntil(String start, String serverTime) {
        if (StringUtil.isEmpty(start) || StringUtil.isEmpty(serverTime)) {
            return 0;
        }
        // A new formatter is made on each call because SimpleDateFormat keeps parse state and is
        // not thread-safe. Both strings must follow this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Positive when the start lies ahead: a start one hour after the server time gives
            // 3600000. A start already past gives a negative value, which the caller treats like
            // 0.
            return format.parse(start).getTime() - format.parse(serverTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "HH:MM:SS", hours over 24 included: 90061000 ms gives "25:01:01".
     */
    static String format(long millis) {
        // Integer division drops the leftover milliseconds, so 1999 ms shows as 00:00:01.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
