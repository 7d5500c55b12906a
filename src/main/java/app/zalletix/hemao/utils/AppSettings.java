/*
 * Gives product screens static and instance entry points, each forwarding to AppConfig2 or
 * AppConfig, so values and defaults are those classes'. The singleton carries no state.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

import app.zalletix.hemao.model.javabean.share.ShareBusinessConfigBean;

/**
 * The shop's settings that the product screens read; the same settings as AppConfig2's.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public String getSvipLabelUrl() {
        return AppConfig.getInstance().getSvipIconUrl();
    }

    public static ShareBusinessConfigBean getShareBusinessConfig() {
        return AppConfig2.getShareConfig();
    }

    public static String getGuiderAlias(Context context) {
        return AppConfig2.getGuiderAlias(context);
    }

    public static boolean isUdeskEnabled() {
        return AppConfig2.isUdeskEnabled();
    }

    /**
     * The code of the shop that the customer opened; "" while none is open.
     */
    public static String getOpenShopCode() {
        // Read by key through AppConfig2's package-level getString; nothing in this class writes
        // the entry.
        return AppConfig2.getString("OPEN_SHOP_CODE", "");
    }
}
