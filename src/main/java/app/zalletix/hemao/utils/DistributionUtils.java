/*
 * Returns the distributor title by asking AppConfig2 for the guider alias of the given Context,
 * keeping no state here.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

/**
 * Names used by the distribution (guider) screens.
 */
public final class DistributionUtils {

    private DistributionUtils() {
    }

    /**
     * What the shop calls its distributors; "" when the shop set no name.
     */
    public static String getDistributorTitle(Context context) {
        return AppConfig2.getGuiderAlias(context);
    }
}
