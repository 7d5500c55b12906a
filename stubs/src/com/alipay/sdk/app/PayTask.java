// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No payment is ever made: payV2
// answers unpaid (resultStatus 4000, order payment failed). Only a test may make it answer paid
// (9000), through setAnswerPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * showLoading is ignored and no payment screen opens, unlike the SDK, which opens the payment
     * interface.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "unpaid");
        }
        result.put("result", "");
        return result;
    }

    /** The order string of the last payV2 call. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** For tests only: makes later payV2 calls answer paid (true) or unpaid (false). */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
