/*
 * Reads text the shop supplies from the preferences through AppConfig2, defaulting to an empty
 * string.
 */
package app.zalletix.hemao.utils;

/**
 * Words that the shop adds to its texts.
 */
public final class AppTextUtil {

    private AppTextUtil() {
    }

    /**
     * Put after the shop's name in share texts, e.g. "旗舰店"; "" when the shop set none.
     */
    public static String getShopSuffix() {
        return AppConfig2.getString("SHOP_SUFFIX", "");
    }
}
