/*
 * Returns the store id that AppConfig2 gives for the Context, unchanged.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

/**
 * The store that the customer belongs to.
 */
public final class StoreUtils {

    private StoreUtils() {
    }

    public static String getStoreId(Context context) {
        return AppConfig2.getStoreId(context);
    }
}
