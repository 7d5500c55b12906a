/*
 * Returns the stored mobile-number dialling code by reading AppConfig2's country-code entry.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

/**
 * The account's mobile number settings.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    /**
     * The dialling code of the account's mobile number; "" for a mainland (86) number.
     */
    public static String getAreaCode(Context context) {
        return AppConfig2.getMobileAreaCode(context);
    }
}
