/*
 * Pairs the stored dialling code and country name from AppConfig2 into a two-element array,
 * optionally defaulting to mainland China.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The country picked for phone numbers: {dialling code, country name}.
 */
public final class AreaCodeUtils {
    private static final String DEFAULT_CODE = "86";
    private static final String DEFAULT_NAME = "中国";

    private AreaCodeUtils() {
    }

    /**
     * The stored pick; with useDefault, mainland China when nothing was picked.
     */
    public static String[] getCountryInfo(Context context, boolean useDefault) {
        String code = AppConfig2.getAreaCode(context);
        String name = AppConfig2.getCountryName();
        // Only an empty code triggers the default, and the default replaces both entries, so a
        // stored name without a code is dropped. Without useDefault, nothing stored gives {"",
        // ""}.
        if (useDefault && TextUtils.isEmpty(code)) {
            code = DEFAULT_CODE;
            name = DEFAULT_NAME;
        }
        return new String[]{code, name};
    }

    public static String[] getPhoneArea(Context context, boolean useDefault) {
        return getCountryInfo(context, useDefault);
    }
}
