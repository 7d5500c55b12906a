/*
 * Wraps an Android CountDownTimer that turns the time left into a text line for the listener on
 * every tick and reports the end. start replaces any running timer, so at most one counts at a
 * time, and cancel stops it. The listener can be set or changed at any time, because each callback
 * reads the field again.
 */
package app.zalletix.hemao.view.promotion;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;

import java.util.Locale;

/**
 * Counts down to a promotion's end, each second telling the listener the time left as
 * "距结束 HH:MM:SS" (hours may pass 24).
 */
public class PromotionCountdown {

    public interface OnCountdownListener {
        void onTick(SpannableStringBuilder builder);

        void onFinish();
    }

    private CountDownTimer timer;
    private OnCountdownListener listener;

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * millis is the whole span and interval the spacing of ticks; both go to CountDownTimer
     * unchanged.
     */
    public void start(long millis, long interval) {
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(new SpannableStringBuilder("距结束 " + format(millisUntilFinished)));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only whole seconds count, truncated: 90061000 ms gives 90061 s and "25:01:01", and 999 ms
     * gives "00:00:00". The fixed locale keeps the digits the same on every device.
     */
    static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
