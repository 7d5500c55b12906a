/*
 * Reads one stored string through AppConfig2. Only the value "0" means the account has run out,
 * and a missing key defaults to "1".
 */
package app.zalletix.hemao.utils;

/**
 * The shop's live and video account.
 */
public final class LiveAccountUtils {

    private LiveAccountUtils() {
    }

    /**
     * False when the shop's live account has run out, so videos are not played.
     */
    public static boolean isLiveAccountAvailable() {
        return !AppConfig2.getString("LIVE_ACCOUNT_STATE", "1").equals("0");
    }
}
