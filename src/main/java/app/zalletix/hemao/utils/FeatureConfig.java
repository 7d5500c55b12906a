/*
 * Two feature switches, each answered by the AppConfig2 call of the same meaning, with nothing
 * cached here.
 */
package app.zalletix.hemao.utils;

/**
 * Switches of the shop's optional features.
 */
public final class FeatureConfig {

    private FeatureConfig() {
    }

    public static boolean isGoodsVideoEnabled() {
        return AppConfig2.isVideoEnabled();
    }

    public static boolean isVideoIconEnabled() {
        return AppConfig2.isVideoIconEnabled();
    }
}
