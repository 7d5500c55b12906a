/*
 * Checks the countdown text that CountDownHelper2 builds and the moment it reports its end, by
 * running Robolectric's main looper by hand. start registers a listener that keeps the last tick's
 * text and a finish flag, starts a count with one-second ticks, and idles the looper once so the
 * first tick has arrived before a test reads text.
 */
package app.zalletix.hemao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownHelper2Test {
    /**
     * One hour in milliseconds, as a long, so that products such as 25 * HOUR are computed in long
     * arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private String text;
    private boolean finished;

    private CountDownHelper2 start(long millis) {
        CountDownHelper2 helper = new CountDownHelper2();
        helper.setListener(new CountDownHelper2.CountDownListener() {
            @Override
            public void onTick2(SpannableStringBuilder builder) {
                text = builder.toString();
            }

            @Override
            public void onFinish2() {
                finished = true;
            }
        });
        helper.startCountDown(millis, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        return helper;
    }

    @Test
    public void aCountOfMoreThanADayShowsDaysThenHoursOnceUnderADay() {
        // 25 hours, 1 minute and 1 second. That is more than a day, so the short layout shows only
        // the day count, 01.
        start(25 * HOUR + 61000);
        assertEquals("距结束  01 天  ", text);
        // After two more hours, 23 h 1 min remain, which is under a day, so the text switches to
        // hours and minutes. Only the first digit of the seconds is checked, because the exact
        // second depends on tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * HOUR));
        assertTrue(text, text.startsWith("距结束  23 时  01 分  0"));
    }

    @Test
    public void theDetailLayoutShowsEveryPartAndTheEndIsReported() {
        CountDownHelper2 helper = new CountDownHelper2();
        helper.setShowDetail(true);
        // With detail on, all four parts show even when days are not zero; buildCountDownText
        // takes each part already padded to two digits.
        assertEquals("距结束  02 天  03 时  04 分  05 秒",
                helper.buildCountDownText("02", "03", "04", "05", true).toString());
        // start makes its own helper, so this count uses the default layout, not the detail one
        // set above.
        start(3000);
        assertTrue(text, text.startsWith("距结束  00 时  00 分  0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Four seconds of looper time runs past the 3-second count's end, so the finish callback
        // has run.
        assertTrue(finished);
    }
}
