/*
 * Runs one countdown at a time on a Handler bound to the main looper. start records the uptime
 * start, the span and the step, then the tick Runnable reposts itself at absolute times computed
 * from startAt, so late runs do not add up. Each tick works out the milliseconds left, and
 * dispatchTick splits them into parts and a padded text for every method of both listener types.
 * cancel, stop and release clear the running flag and the pending post; release also drops both
 * listeners.
 */
package app.zalletix.hemao.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Counts a span of milliseconds down on the main thread and reports each tick as parts (day,
 * hour, minute, second, tenth of a second) and as text; the type given to start picks the text.
 */
public class CountDownHelper {

    /** text "HH:mm:ss", days folded into the hours */
    public static final int TYPE_CLOCK = 1;
    /** text "HH时mm分ss秒", days folded into the hours */
    public static final int TYPE_CHINESE = 2;
    /** text "HH:mm:ss" that the group screens show */
    public static final int TYPE_GROUP = 3;

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MINUTE = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownListener listener;
    private OnCountDownListener onCountDownListener;
    private long startAt;
    private long span;
    private long interval;
    private int type;
    /**
     * tick checks this first, so a run that was already taken from the queue after cancel
     * dispatches nothing.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // whole steps since the start, so a late tick shows its own step, not the next
            long steps = Math.round((SystemClock.uptimeMillis() - startAt) / (double) interval);
            // Example: span 10000 and interval 1000; a tick at 3020 ms rounds to step 3 and shows
            // 7000 left. Math.max keeps an overshooting last step at 0.
            long left = Math.max(0, span - steps * interval);
            dispatchTick(left);
            // Zero is dispatched once before the finish callbacks. running is cleared first, so
            // onFinish may call start again.
            if (left <= 0) {
                running = false;
                if (listener != null) listener.onFinish();
                if (onCountDownListener != null) onCountDownListener.onFinish();
                return;
            }
            // The next post is at the next step boundary, capped at the span so that the count
            // still ends exactly on zero. Example: span 2500 and interval 1000 post at 1000, 2000
            // and 2500, where round(2.5) gives step 3 and 0 left.
            handler.postAtTime(this, startAt + Math.min(span, (steps + 1) * interval));
        }
    };

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setListener, so the later call wins.
     */
    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    /**
     * Ticks at once, then every interval ms, and a last time at zero before onFinish; a span of
     * zero or less finishes at once. A running count is replaced.
     */
    public void start(long millis, long interval, int type) {
        // Clears any pending tick so that two chains of posts never run at once.
        cancel();
        // A floor of 1 ms keeps the step division in tick away from zero.
        this.interval = Math.max(1, interval);
        this.type = type;
        this.span = millis;
        this.startAt = SystemClock.uptimeMillis();
        running = true;
        // The first tick runs at once on the caller's thread, so the full span is reported before
        // start returns.
        tick.run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }

    public void release() {
        cancel();
        listener = null;
        onCountDownListener = null;
    }

    /**
     * Milliseconds from the server time to the end time, both "yyyy-MM-dd HH:mm:ss"; 0 when either
     * does not parse.
     */
    public long getRemainingMillis(String serverTime, String endTime) {
        // A new formatter is made on each call, and both strings are read in the same default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return format.parse(endTime).getTime() - format.parse(serverTime).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null argument lands here as a NullPointerException. An end before the server time
            // comes back negative instead, and start then finishes at once.
            return 0;
        }
    }

    private void dispatchTick(long left) {
        // Example: 90061234 ms gives day 1, hour 1, minute 1, second 1 and tenth 2.
        long day = left / DAY;
        long hour = left % DAY / HOUR;
        long minute = left % HOUR / MINUTE;
        long second = left % MINUTE / 1000;
        long tenth = left % 1000 / 100;
        // Days are folded into the hours of the text, so 1 day and 1 hour reads 25:01:01, while
        // the parts keep day and hour apart.
        CharSequence text = formatText(day * 24 + hour, minute, second);
        if (listener != null) {
            // Every default method is called on each tick, so an implementation that overrides
            // several forms receives all of them.
            String d = String.valueOf(day), h = String.valueOf(hour), m = String.valueOf(minute),
                    s = String.valueOf(second), ms = String.valueOf(tenth);
            listener.onTick(d, h, m, s, ms);
            listener.onTimeTick(d, h, m, s, ms);
            listener.onExtra(d, h, m, s, ms);
            listener.onTimeChanged(d, h, m, s, ms);
            listener.onTick(text);
            listener.onTickText(text);
            listener.onTextTick(text);
            listener.onText(text);
            listener.onDisplay(text);
            listener.onMessage(text);
            listener.onTimeText(text);
        }
        if (onCountDownListener != null) {
            // hours is padded to at least two digits, so both substrings are always valid. With
            // three digits, 123 splits into "12" and "3".
            String hours = two(day * 24 + hour), minutes = two(minute);
            onCountDownListener.onTick(text);
            onCountDownListener.onTimeSplit(hours.substring(0, hours.length() - 1), hours.substring(hours.length() - 1),
                    minutes.substring(0, 1), minutes.substring(1), two(second));
        }
    }

    private CharSequence formatText(long hours, long minute, long second) {
        if (type == TYPE_CHINESE) {
            // Every type other than TYPE_CHINESE, TYPE_GROUP included, gets the colon form.
            return two(hours) + "时" + two(minute) + "分" + two(second) + "秒";
        }
        return two(hours) + ":" + two(minute) + ":" + two(second);
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Callers implement the forms they show under the names they use; the parts come unpadded
     * (day, hour, minute, second, tenth of a second), the text as the type formats it.
     */
    public interface CountDownListener {
        void onFinish();

        default void onTick(String day, String hour, String minute, String second, String ms) {
        }

        default void onTimeTick(String day, String hour, String minute, String second, String ms) {
        }

        default void onExtra(String day, String hour, String minute, String second, String ms) {
        }

        default void onTimeChanged(String day, String hour, String minute, String second, String ms) {
        }

        default void onTick(CharSequence text) {
        }

        default void onTickText(CharSequence text) {
        }

        default void onTextTick(CharSequence text) {
        }

        default void onText(CharSequence text) {
        }

        default void onDisplay(CharSequence text) {
        }

        default void onMessage(CharSequence text) {
        }

        default void onTimeText(CharSequence text) {
        }
    }

    /**
     * Text form plus the digits of hours and minutes one by one, e.g. 12:05:09 gives "1", "2",
     * "0", "5" and "09".
     */
    public interface OnCountDownListener {
        void onTick(CharSequence time);

        void onFinish();

        void onTimeSplit(String hour1, String hour2, String minute1, String minute2, String seconds);
    }
}
