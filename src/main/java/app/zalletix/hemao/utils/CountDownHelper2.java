/*
 * Runs a countdown and turns each tick's remaining time into a styled Chinese label for a
 * listener. startCountDown starts an Android CountDownTimer, and on every tick the remaining
 * milliseconds are split into two-digit day, hour, minute and second strings. Those strings go to
 * buildCountDownText, which wraps the digits in background spans by style and picks a layout from
 * the time left and showDetail. Callers should set style, showDetail and the listener before
 * starting, since each tick reads them, and stopCountDown cancels the timer from the latest start.
 * formatTimestamp is a separate static helper.
 */
package app.zalletix.hemao.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.customView.RoundBackgroundSpan;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CountDownHelper2 {

    /**
     * Style codes read in buildCountDownText; any value other than these two falls to the default
     * branch, which draws white digits on the main colour.
     */
    private static final int STYLE_NORMAL = 0;
    public static final int STYLE_URGENT = 1;

    /**
     * When more than a day is left, true shows all four units and false only the days; it has no
     * effect on the layout under a day.
     */
    private boolean showDetail;
    private int style = STYLE_NORMAL;

    /**
     * Both fields are package-visible; timer holds only the most recently started CountDownTimer.
     */
    CountDownListener listener = null;
    CountDownTimer timer = null;

    public void setStyle(int style) {
        this.style = style;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * timeDistance is the total length in milliseconds and countDownTime the tick interval in
     * milliseconds, as CountDownTimer takes them; a listener set after starting still gets ticks
     * because it is read on each tick.
     */
    public void startCountDown(final long timeDistance, long countDownTime) {
        timer = new CountDownTimer(timeDistance, countDownTime) {
            @Override
            public void onTick(long leftTime) {
                // Example: leftTime 90,061,000 gives day 1 (86,400,000), and the remaining
                // 3,661,000 gives hour 1, min 1 and second 1; each modulo drops the larger units
                // before dividing.
                long day = leftTime / (24 * 60 * 60 * 1000);
                long hour = (leftTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = (leftTime % (60 * 60 * 1000)) / (60 * 1000);
                long second = (leftTime % (60 * 1000)) / 1000;

                // Values below 10 get a leading zero, so 1 becomes 01; days of 100 or more stay
                // three digits.
                String dayStr = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
                String hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                String minStr = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);
                String secondStr = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);

                SpannableStringBuilder countDownText = new SpannableStringBuilder();
                // the day layout while more than a day is left
                if (leftTime > 24 * 60 * 60 * 1000)
                    countDownText = buildCountDownText(dayStr, hourStr, minStr, secondStr, true);
                else
                    countDownText = buildCountDownText(dayStr, hourStr, minStr, secondStr, false);

                // With no listener the text is still built on each tick but discarded.
                if (listener != null) listener.onTick2(countDownText);
            }

            @Override
            public void onFinish() {
                // Not reached after stopCountDown, since CountDownTimer.cancel stops both the
                // ticks and the finish call.
                if (listener != null) listener.onFinish2();
            }
        };
        timer.start();
    }

    /**
     * Each unit is its own SpannableString so its span covers only the digits, index 0 to the
     * digit string's length, leaving the unit label and spacing outside the rounded background.
     */
    public SpannableStringBuilder buildCountDownText(String day, String hour, String min, String second,
                                                     boolean showDayTime) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString ssDay = new SpannableString(day + " 天  ");
        SpannableString ssHour = new SpannableString(hour + " 时  ");
        SpannableString ssMin = new SpannableString(min + " 分  ");
        SpannableString ssSecond = new SpannableString(second + " 秒");

        switch (style) {
            case STYLE_NORMAL:
                // the plain style leaves the digits without background spans
                break;
            case STYLE_URGENT:
                int color = Color.parseColor("#FF5252");
                ssDay.setSpan(new RoundBackgroundSpan(12, 8, R.color.countdown_solid_color, R.color.countdown_stroke_color,
                                color),
                        0, day.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssHour.setSpan(new RoundBackgroundSpan(12, 8, R.color.countdown_solid_color, R.color.countdown_stroke_color,
                                color),
                        0, hour.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssMin.setSpan(new RoundBackgroundSpan(12, 8, R.color.countdown_solid_color, R.color.countdown_stroke_color,
                                color),
                        0, min.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssSecond.setSpan(new RoundBackgroundSpan(12, 8, R.color.countdown_solid_color, R.color.countdown_stroke_color,
                                color),
                        0, second.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            default:
                ssDay.setSpan(new RoundBackgroundSpan(10, 3, R.color.main_color, R.color.main_color, Color.WHITE),
                        0, day.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssHour.setSpan(new RoundBackgroundSpan(10, 3, R.color.main_color, R.color.main_color, Color.WHITE),
                        0, hour.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssMin.setSpan(new RoundBackgroundSpan(10, 3, R.color.main_color, R.color.main_color, Color.WHITE),
                        0, min.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssSecond.setSpan(new RoundBackgroundSpan(10, 3, R.color.main_color, R.color.main_color, Color.WHITE),
                        0, second.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
        }

        // Example with the 01 values above and showDetail false: more than a day left gives 距结束
        // followed by 01 天 only, while under a day gives hours, minutes and seconds without days.
        if (showDayTime) {
            if (showDetail) {
                builder.append("距结束  ").append(ssDay).append(ssHour).append(ssMin).append(ssSecond);
            } else {
                builder.append("距结束  ").append(ssDay);
            }
        } else {
            builder.append("距结束  ").append(ssHour).append(ssMin).append(ssSecond);
        }
        return builder;
    }

    public void stopCountDown() {
        if (timer != null) timer.cancel();
    }

    /**
     * Reads timeStamp as whole seconds and multiplies by 1000 for the millisecond Date, formatted
     * as month, day and 24-hour time in the default locale and time zone; a non-numeric string
     * throws NumberFormatException.
     */
    public static String formatTimestamp(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        long lTime = Long.valueOf(timeStamp);
        int iTime = Integer.parseInt(timeStamp);
        String date = format.format(new Date(iTime * 1000L));
        return date;
    }

    /**
     * Receives the built label on each tick and one call when the countdown completes.
     */
    public interface CountDownListener {
        void onTick2(SpannableStringBuilder builder);

        void onFinish2();
    }
}
