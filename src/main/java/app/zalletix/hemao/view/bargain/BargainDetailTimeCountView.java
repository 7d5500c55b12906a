/*
 * A FrameLayout showing a bargain's remaining time as hours, minutes, seconds and milliseconds.
 * setTime works out the time left from the bean's end time minus its server time, so the device
 * clock is never used. It then starts a CountDownHelper whose ticks update the four TextViews.
 * When the countdown ends, a refresh event is posted on the default EventBus. cancelCountDown
 * stops and drops the helper, and a later setTime creates a new one.
 */
package app.zalletix.hemao.view.bargain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.RefreshEvent;
import app.zalletix.hemao.model.javabean.bargain.BargainDetailBean;
import app.zalletix.hemao.utils.CountDownHelper;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BargainDetailTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    private CountDownHelper countDown=new CountDownHelper();
    /**
     * Total hours from the latest tick, with days folded in.
     */
    private int hours;

    public BargainDetailTimeCountView(Context context) {
        super(context);
        initView(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Views must be inflated before binding, since ButterKnife looks them up inside this
        // layout.
        inflate(context, R.layout.layout_bargin_detail_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void cancelCountDown(){
        if(null!=countDown){
            countDown.cancel();
            countDown=null;
        }
    }

    /**
     * A null bean or empty end time changes nothing, not even visibility. A running helper is
     * cancelled and reused; one dropped by cancelCountDown is recreated.
     */
    public void setTime(BargainDetailBean b){
        if(null!=b&&!StringUtil.isEmpty(b.getBargainEndTime())){
            this.setVisibility(VISIBLE);
            if(null!=countDown){
                countDown.cancel();
            }else{
                countDown=new CountDownHelper();
            }
            countDown.setCountDownListener(new CountDownHelper.CountDownListener() {

                @Override
                public void onTick(String days, String hour, String minute, String second, String ms) {
                    // Days are folded into hours, so days "1" and hour "3" show "27", and days "0"
                    // with hour "5" shows "05".
                    hours = NumberUtils.toInt(hour)+NumberUtils.toInt(days)*24;
                    StringUtil.setText(tvHour,hours<10?"0"+hours:""+hours);
                    StringUtil.setText(tvMinute, NumberUtils.toInt(minute)<10?"0"+minute:minute);
                    StringUtil.setText(tvSecond,NumberUtils.toInt(second)<10?"0"+second:second);
                    StringUtil.setText(tvMs,ms);
                }

                @Override
                public void onTickText(CharSequence sb) {

                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new RefreshEvent().setRefresh(true));
                }
            });

            SimpleDateFormat df;
            try {
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = df.parse(b.getBargainEndTime());
                // Both strings use the same pattern, so the difference is in milliseconds. For
                // example, an end time of 12:00:00 and a server time of 11:59:30 on the same day
                // gives 30000.
                Date currentDate = df.parse(b.getServerTime());
                long diffInMillis = endDate.getTime() - currentDate.getTime();
                countDown.start(diffInMillis,1,1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }
}
