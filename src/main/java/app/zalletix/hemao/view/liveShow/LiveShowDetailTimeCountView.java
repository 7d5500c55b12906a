/*
 * A countdown panel for a live show that has not started yet. setTimeData parses an end time and
 * starts a CountDownHelper for the remaining milliseconds. Each tick writes zero-padded day, hour,
 * minute and second values into the bound text views. When the countdown finishes, it posts a
 * LiveStartEvent marked as started on the default EventBus and hides itself. release cancels and
 * drops the helper, and unbindViews clears the view fields; both belong at the end of the view's
 * life.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.LiveStartEvent;
import app.zalletix.hemao.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播详情时间倒计时组件
 *
 */
public class LiveShowDetailTimeCountView extends FrameLayout {
    @Bind(R.id.tv_live_show_detail_day)
    TextView tvLiveShowDetailDay;
    @Bind(R.id.tv_live_show_detail_hour)
    TextView tvLiveShowDetailHour;
    @Bind(R.id.tv_live_show_detail_minute)
    TextView tvLiveShowDetailMinute;
    @Bind(R.id.tv_live_show_detail_second)
    TextView tvLiveShowDetailSecond;
    @Bind(R.id.tv_live_show_detail_day_label)
    TextView tvLiveShowDetailDayLabel;
    @Bind(R.id.tv_live_show_detail_second_label)
    TextView tvLiveShowDetailSecondLabel;

    /**
     * One helper per view, reused across setTimeData calls until release sets it to null.
     */
    private CountDownHelper countDownTimer = new CountDownHelper();
    private boolean needsRefresh = true;

    public LiveShowDetailTimeCountView(Context context) {
        super(context);
        initView(context);
    }

    public LiveShowDetailTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveShowDetailTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so inflation, binding and the hidden start state happen
     * however the view is created.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_live_show_detail_time_count, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * 设置时间
     */
    public void setTimeData(String endTime) {
        needsRefresh = true;
        // An empty end time returns before the view is shown or any running countdown is
        // cancelled, so a countdown already in progress keeps going.
        if (StringUtil.isEmpty(endTime)) {
            return;
        }
        setVisibility(VISIBLE);
        // Cancelling first stops the old countdown before the listener is swapped and a new one is
        // started on the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(String day, String hour, String minute, String second, String hundreds) {
                //有天数时显示天，否则显示秒
                tvLiveShowDetailDay.setVisibility(NumberUtils.toInt(day) > 0 ? VISIBLE : GONE);
                tvLiveShowDetailDayLabel.setVisibility(NumberUtils.toInt(day) > 0 ? VISIBLE : GONE);
                tvLiveShowDetailSecond.setVisibility(NumberUtils.toInt(day) > 0 ? GONE : VISIBLE);
                tvLiveShowDetailSecondLabel.setVisibility(NumberUtils.toInt(day) > 0 ? GONE : VISIBLE);

                // Values under 10 get a leading zero, so day "3" becomes 03 and minute "45" stays
                // 45.
                StringUtil.setText(tvLiveShowDetailDay, NumberUtils.toInt(day) < 10 ? "0" + day : day);
                StringUtil.setText(tvLiveShowDetailHour, NumberUtils.toInt(hour) < 10 ? "0" + hour : hour);
                StringUtil.setText(tvLiveShowDetailMinute, NumberUtils.toInt(minute) < 10 ? "0" + minute : minute);
                StringUtil.setText(tvLiveShowDetailSecond, NumberUtils.toInt(second) < 10 ? "0" + second : second);
            }

            @Override
            public void onFinish() {
                // Subscribers get the started event before the panel hides itself.
                EventBus.getDefault().post(new LiveStartEvent().setLiveStarted(true));
                setVisibility(GONE);
            }

            // The formatted text is not used; only the split fields from onTick are shown.
            @Override
            public void onTickText(CharSequence formatTime) {
            }
        });

        try {
            // The end time must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone. For example, an end of 12:00:00 read at 11:58:30 the same day gives 90000 ms.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long date = formatter.parse(endTime).getTime() - System.currentTimeMillis();
            // The remaining time is passed as it is, so an end time already in the past gives a
            // negative duration.
            countDownTimer.start(date, 1000L, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * After release the helper field is null, so this view must not be given a new end time.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }
}
