/*
 * Shows the time left until a group ends as zero-padded hours, minutes and seconds plus a ms
 * figure, counting down from the end time minus the server time. setTimeData hides the view when
 * either time is missing. It shows zeros when the gap is not positive or the times do not parse.
 * Otherwise it restarts the one CountDownHelper whose ticks write the four text views.
 * releaseTimer cancels and drops the helper.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupOnTimeCountView extends FrameLayout {
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    public GroupOnTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view before binding, since the binder looks the text
        // views up inside it.
        inflate(context, R.layout.layout_groupon_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void setTimeData(GroupOnDetailBean groupOnDetail) {
        if(groupOnDetail ==null ||StringUtil.isEmpty(groupOnDetail.getEndTime()) || StringUtil.isEmpty(groupOnDetail.getServerTime())){
            setVisibility(GONE);
            return;
        }
        long difference = 0;
        try {
            // Both times must match this pattern. If either fails to parse, the difference stays 0
            // and the zeros below are shown.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endTime = spf.parse(groupOnDetail.getEndTime());
            Date serverTime = spf.parse(groupOnDetail.getServerTime());
            difference = endTime.getTime() - serverTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.setVisibility(VISIBLE);

        // With no time left, a fixed 00:00:00 and a 0 are shown and no timer is started.
        if (difference <= 0) {
            StringUtil.setText(tvHour,"00");
            StringUtil.setText(tvMinute,"00");
            StringUtil.setText(tvSecond,"00");
            StringUtil.setText(tvMs,"0");
            return;
        }

        // Cancelling first stops an earlier countdown when new data arrives. After releaseTimer
        // the field is null, so a new timer is created here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownHelper();
        }
        countDownTimer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(String days, String hours, String minutes, String seconds, String ms) {
                // Days are folded into hours, so days "1" and hours "3" show as 27. Figures below
                // 10 get a leading zero.
                int h = NumberUtils.toInt(hours)+NumberUtils.toInt(days)*24;
                StringUtil.setText(tvHour,h<10?("0"+h):h+"");
                StringUtil.setText(tvMinute,NumberUtils.toInt(minutes) < 10 ? "0" + minutes : minutes);
                StringUtil.setText(tvSecond,NumberUtils.toInt(seconds) < 10 ? "0" + seconds : seconds);
                StringUtil.setText(tvMs,ms);
            }

            @Override
            public void onFinish() {
            }
            @Override
            public void onDisplay(CharSequence text) {

            }
        });
        countDownTimer.start(difference, 1, 1);
    }

    /**
     * Created at construction, so the first setTimeData only cancels this idle helper.
     */
    private CountDownHelper countDownTimer = new CountDownHelper();

    /**
     * Cancels and drops the helper, so its listener no longer writes to the text views.
     */
    public void releaseTimer() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
