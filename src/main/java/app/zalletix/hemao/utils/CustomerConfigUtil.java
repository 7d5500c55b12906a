/*
 * Two static lookups for showing mobile numbers; each passes the Context to AppConfig2 and returns
 * its string unchanged.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

/**
 * The customer's mobile number tag (its dialling code) and whether the shop shows it.
 */
public final class CustomerConfigUtil {

    private CustomerConfigUtil() {
    }

    public static String getMobileTag(Context context) {
        return AppConfig2.getMobileAreaCode(context);
    }

    /**
     * "1" when numbers are shown with their tag.
     */
    public static String getMobileTagSwitch(Context context) {
        // The switch comes back as a String, so compare it with equals.
        return AppConfig2.getAreaCodeSwitch(context);
    }
}
