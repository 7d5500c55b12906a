/*
 * Reads and writes two strings under AppConfig2's KEY_RONG_TOKEN and KEY_RONG_KEY keys. The
 * getters pass "" as the default, so callers test for empty rather than null.
 */
package app.zalletix.hemao.utils;

/**
 * The chat login of the customer: the token and the app key that the chat server gave.
 */
public final class PreferencesUtil {

    private PreferencesUtil() {
    }

    public static String getRongToken() {
        return AppConfig2.getString(AppConfig2.KEY_RONG_TOKEN, "");
    }

    public static void setRongToken(String token) {
        AppConfig2.putString(AppConfig2.KEY_RONG_TOKEN, token);
    }

    public static String getRongKey() {
        return AppConfig2.getString(AppConfig2.KEY_RONG_KEY, "");
    }

    public static void setRongKey(String key) {
        AppConfig2.putString(AppConfig2.KEY_RONG_KEY, key);
    }
}
