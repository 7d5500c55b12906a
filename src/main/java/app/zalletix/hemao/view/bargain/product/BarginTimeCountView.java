/*
 * Shows a bargain countdown as hours, minutes, seconds and a millisecond field, driven by a
 * CountDownHelper. setTimeData parses the bargain end time and the server time, and starts the
 * helper with their difference. Each tick the listener rewrites the four TextViews. When the
 * countdown ends, the listener posts two EventBus events and hides the view. release cancels the
 * helper and drops it, so it belongs after the last use of the view.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.model.event.DeliveryChangedEvent;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description : 砍价商品详情倒计时
 */
public class BarginTimeCountView extends FrameLayout {
    /**
     * Created in every constructor and reused across setTimeData calls. Each call replaces its
     * listener.
     */
    private CountDownHelper timer;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;
    /**
     * Total hours with days folded in, so the hour box can show values above 23.
     */
    private int hours;
    /**
     * Hour value from the previous tick, used to skip rewriting an unchanged hour text.
     */
    private int previousHours;

    public BarginTimeCountView(Context context) {
        super(context);
        timer = new CountDownHelper();
        initView(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new CountDownHelper();
        initView(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timer = new CountDownHelper();
        initView(context);
    }

    /**
     * Inflates the countdown layout into this frame and binds the four fields. Binding has to come
     * first, because the watcher is attached to tvHour.
     */
    private void initView(final Context context) {
        View countView = inflate(context, R.layout.layout_bargin_time_count, this);
        ButterKnife.bind(this, countView);
        tvHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // widen the hour box by 16dp per extra digit
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, (s.length() - 1) * 16), DisplayUtils.dip2px(context, 16));
                // The width follows the text length. "05" gives (2-1)*16 = 16dp, "123" gives 32dp,
                // and a single character gives 0. The height stays at 16dp.
                tvHour.setLayoutParams(layoutParams);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing when the bean is null or its end time is empty. Otherwise it shows the view,
     * stops any running countdown, installs a fresh listener and starts a new countdown.
     */
    public void setTimeData(ProDetailBean proDetailBean) {

        if (proDetailBean == null || StringUtil.isEmpty(proDetailBean.getBargainEndTime())) {
            return;
        }

        setVisibility(VISIBLE);
        if (timer != null) {
            // Stops the earlier countdown before its listener is swapped out, so two countdowns
            // don't drive the same TextViews.
            timer.cancel();
        }
        timer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(String day, String hour, String minute, String second, String ms) {
                // Days are folded into hours. Day "1" with hour "3" gives 27.
                hours = NumberUtils.toInt(hour) + 24 * NumberUtils.toInt(day);

                // The hour text is rewritten only when it changes, or at zero. Each rewrite fires
                // the text watcher and resets the layout params.
                if (hours != previousHours || hours == 0) {
                    // Pads single digits: 5 becomes "05", 27 stays "27".
                    StringUtil.setText(tvHour, hours < 10 ? "0" + hours : hours + "");
                }
                // A "0" is put before the minute and second strings when their integer value is
                // below 10.
                StringUtil.setText(tvMinute, NumberUtils.toInt(minute) < 10 ? "0"+minute : minute);
                StringUtil.setText(tvSecond, NumberUtils.toInt(second) < 10 ? "0"+second : second);
                StringUtil.setText(tvMs, ms);
                previousHours = hours;
            }

            @Override
            public void onFinish() {
                // Announces the timeout and requests a delivery refresh before the view hides
                // itself.
                EventBus.getDefault().post(new BargainTimeOutEvent());
                EventBus.getDefault().post(new DeliveryChangedEvent().setRefresh(true));
                setVisibility(GONE);
            }

            @Override
            public void onMessage(CharSequence message) {
            }
        });

        // Both times must match this pattern. On a ParseException the trace is printed and no
        // countdown starts, though the view stays visible.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endTime = simpleDateFormat.parse(proDetailBean.getBargainEndTime());
            Date serverDate = simpleDateFormat.parse(proDetailBean.getServerTime());
            // Milliseconds left, taken against server time instead of device time. An end of
            // 12:00:00 with a server time of 11:58:30 gives 90000.
            long ms = endTime.getTime() - serverDate.getTime();
            timer.start(ms, 1, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown so no further ticks or onFinish events arrive, then drops the helper.
     */
    public void release(){
        timer.cancel();
        timer = null;
    }
}
