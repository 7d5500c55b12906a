/*
 * A stateless eager singleton; each call asks AppConfig2 for the share config anew and keeps
 * nothing itself.
 */
package app.zalletix.hemao.utils;

/**
 * The shop's switches for shared articles.
 */
public final class ShopInfoHelper {
    private static final ShopInfoHelper INSTANCE = new ShopInfoHelper();

    private ShopInfoHelper() {
    }

    public static ShopInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether sharing an article earns points.
     */
    public boolean isOpenShareArticleSendIntegral() {
        return AppConfig2.getShareConfig().isOpenShareArticleSendIntegral();
    }
}
