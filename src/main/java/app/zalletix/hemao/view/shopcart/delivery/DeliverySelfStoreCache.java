/*
 * Holds a store's name and id as one pair, set once in the constructor and only read afterwards;
 * neither value is checked for null.
 */
package app.zalletix.hemao.view.shopcart.delivery;

/**
 * The self-pickup store that the user chose for the cart.
 */
public class DeliverySelfStoreCache {
    private String storeName;
    private String storeId;

    public DeliverySelfStoreCache(String storeName, String storeId) {
        this.storeName = storeName;
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }
}
