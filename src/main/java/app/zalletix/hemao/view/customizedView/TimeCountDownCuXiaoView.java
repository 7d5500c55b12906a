/*
 * Shows a promotion countdown in a FrameLayout inflated from layout_time_count_down_cuxiao. The
 * display switches between a day block (llTimeDay with tvTimeHour) and an hour-minute-second block
 * (llTimeHour). setTimeData takes the remaining milliseconds from the bean's end and server times
 * and drives a CountDownHelper whose ticks rewrite the text. showCountDown sets the same views
 * directly. The view starts GONE and appears only when setTimeData gets a non-null bean. Finishing
 * posts BargainTimeOutEvent, and detaching cancels the helper.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customizedView.PromotionpBean;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时view
 */
public class TimeCountDownCuXiaoView extends FrameLayout {

  /**
   * Each constructor creates the helper before initView, so setTimeData and onDetachedFromWindow
   * can rely on it.
   */
  private CountDownHelper countDownHelper;
  @Bind(R.id.tv_hour)
  TextView tvHour;
  @Bind(R.id.tv_minute)
  TextView tvMinute;
  @Bind(R.id.tv_second)
  TextView tvSecond;
  @Bind(R.id.tv_time_hour)
  TextView tvTimeHour;
  @Bind(R.id.ll_time_hour)
  LinearLayout llTimeHour;
  @Bind(R.id.ll_time_day)
  LinearLayout llTimeDay;

  public TimeCountDownCuXiaoView(Context context) {
    super(context);
    countDownHelper = new CountDownHelper();
    initView(context);
  }

  public TimeCountDownCuXiaoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    countDownHelper = new CountDownHelper();
    initView(context);
  }

  public TimeCountDownCuXiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    countDownHelper = new CountDownHelper();
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.layout_time_count_down_cuxiao, this);
    ButterKnife.bind(this, this);
    // The view stays hidden until setTimeData receives a non-null bean.
    setVisibility(View.GONE);
  }

  public void hideTimeViews(){
    llTimeHour.setVisibility(GONE);
    tvTimeHour.setVisibility(GONE);
    llTimeDay.setVisibility(GONE);
  }

  /**
   * When longpsTime is positive, only the day block shows, with the value padded to two digits (3
   * becomes "03"). Otherwise hour, minute and second fill the three fields, with 7 becoming "07".
   */
  public void showCountDown(long longpsTime,long hour,long minute,long second) {
    if(longpsTime > 0L) {   //天
      llTimeHour.setVisibility(GONE);
      tvTimeHour.setVisibility(VISIBLE);
      llTimeDay.setVisibility(VISIBLE);
      StringUtil.setText(tvTimeHour,String.format(Locale.getDefault(), "%02d", longpsTime));
    } else {
      llTimeHour.setVisibility(VISIBLE);
      tvTimeHour.setVisibility(GONE);
      llTimeDay.setVisibility(GONE);
      StringUtil.setText(tvHour,String.format(Locale.getDefault(), "%02d", hour));
      StringUtil.setText(tvMinute,String.format(Locale.getDefault(), "%02d", minute));
      StringUtil.setText(tvSecond,String.format(Locale.getDefault(), "%02d", second));
    }
  }

  /**
   * 设置时间
   */
  public void setTimeData(final PromotionpBean promotionpBean) {
    // All three blocks are shown until the first tick picks one.
    llTimeHour.setVisibility(VISIBLE);
    tvTimeHour.setVisibility(VISIBLE);
    llTimeDay.setVisibility(VISIBLE);

    if (promotionpBean != null) {
      setVisibility(View.VISIBLE);
    }
    if (countDownHelper != null) {
      // Any earlier countdown is cancelled before the listener is replaced and a new countdown
      // started.
      countDownHelper.cancel();
    }
    countDownHelper.setCountDownListener(new CountDownHelper.CountDownListener() {
      @Override
      public void onTick(String hour, String minute, String second, String milli, String day) {
        // Tick values arrive as strings and are parsed with NumberUtils.toInt. If the first
        // argument exceeds 1, only the day block shows, with that value. Otherwise the minute,
        // second and milli arguments fill tvHour, tvMinute and tvSecond, with a leading zero below
        // 10 ("5" becomes "05").
        if (NumberUtils.toInt(hour) > 1) {   //天
          llTimeHour.setVisibility(GONE);
          tvTimeHour.setVisibility(VISIBLE);
          llTimeDay.setVisibility(VISIBLE);
          StringUtil.setText(tvTimeHour,""+hour);
        } else {
          llTimeHour.setVisibility(VISIBLE);
          tvTimeHour.setVisibility(GONE);
          llTimeDay.setVisibility(GONE);
          StringUtil.setText(tvHour, NumberUtils.toInt(minute) < 10 ? "0" + minute : minute);
          StringUtil.setText(tvMinute, NumberUtils.toInt(second) < 10 ? "0" + second : second);
          StringUtil.setText(tvSecond, NumberUtils.toInt(milli) < 10 ? "0" + milli : milli);
        }
      }

      @Override
      public void onFinish() {
        llTimeHour.setVisibility(GONE);
        tvTimeHour.setVisibility(GONE);
        llTimeDay.setVisibility(GONE);
        // Subscribers on the default EventBus learn that the countdown has ended.
        EventBus.getDefault().post(new BargainTimeOutEvent());
      }

      @Override
      public void onTimeText(CharSequence charSequence) {

      }
    });
    // With a null bean, the listener is installed but no countdown starts, and the view keeps its
    // current visibility.
    if (promotionpBean == null) {
      return;
    }
    try {
      // Both strings are parsed with the same pattern and the default time zone, so the zone
      // cancels out of the difference. If a string does not parse, the exception is printed and no
      // countdown starts.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      Date endDate = simpleDateFormat.parse(promotionpBean.getEndTime());
      Date serviceDate = simpleDateFormat.parse(promotionpBean.getServerTime());

      // The remaining time is measured against the server's reported time, not the device clock:
      // an end of 12:00:00 and a server time of 11:30:00 give 1,800,000 ms.
      long diff = endDate.getTime() - serviceDate.getTime();

      // Ticks arrive every 1000 ms.
      countDownHelper.start(diff, 1000,1);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (countDownHelper != null) {
      // Cancelling here stops ticks from updating the views after the view has left the window.
      countDownHelper.cancel();
    }
  }
}
