/*
 * Runs AliPayTask against PayTask's test hooks, which record the order string and answer unpaid
 * unless told otherwise. Checks the code that reaches PayCallback: -1 for unpaid, 0 for paid.
 */
package app.zalletix.hemao.sdk.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with the plain Application class instead of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliPayTaskTest {

    @After
    public void unpaidAgain() {
        PayTask.setAnswerPaidForTest(false);
    }

    @Test
    public void theOrderGoesToThePaymentStandInAndComesBackUnpaid() throws Exception {
        assertEquals(-1, pay("app_id=1&out_trade_no=345&total_amount=9.90"));
        // The order string must reach PayTask unchanged.
        assertEquals("app_id=1&out_trade_no=345&total_amount=9.90", PayTask.getLastOrderInfo());
    }

    @Test
    public void aPaidAnswerIsReportedAsPaid() throws Exception {
        PayTask.setAnswerPaidForTest(true);
        assertEquals(0, pay("app_id=1&out_trade_no=346"));
    }

    private int pay(String orderInfo) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayTask.PayInfo payInfo = new AliPayTask.PayInfo();
        payInfo.setOrderInfo(orderInfo);
        // MIN_VALUE marks that no answer has come yet, since -1 and 0 are both real results.
        final int[] result = {Integer.MIN_VALUE};
        new AliPayTask(activity, payInfo, new PayCallback() {
            @Override
            public void onPayResult(int code) {
                result[0] = code;
            }
        }).pay();
        // Polls up to 100 times at 20 ms, two seconds in all, idling the main looper each time so
        // a posted result can arrive; on timeout the sentinel is returned and the assertion fails.
        for (int i = 0; i < 100 && result[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return result[0];
    }
}
