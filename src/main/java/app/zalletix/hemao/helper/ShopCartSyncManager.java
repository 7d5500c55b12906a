/*
 * Eager singleton with no state: notifyCartChanged asks AppManager's shared instance to refresh
 * the cart count, so any screen may call it through getInstance.
 */
package app.zalletix.hemao.helper;

import app.zalletix.hemao.util.AppManager;

/**
 * Keeps the other screens' cart count in step with the cart page's changes.
 */
public final class ShopCartSyncManager {
    private static final ShopCartSyncManager INSTANCE = new ShopCartSyncManager();

    private ShopCartSyncManager() {
    }

    public static ShopCartSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cart changed: the count that the screens show is fetched again.
     */
    public void notifyCartChanged() {
        AppManager.getInstance().refreshCartCount();
    }
}
