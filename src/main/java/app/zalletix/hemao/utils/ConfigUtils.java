/*
 * Answers one share-poster switch by passing the question unchanged to AppConfig2.
 */
package app.zalletix.hemao.utils;

/**
 * Switches of the share poster.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * Whether the poster's QR code carries the shop's logo.
     */
    public static boolean isBusinessLogoQrEnabled() {
        return AppConfig2.isShowLogoInCode();
    }
}
