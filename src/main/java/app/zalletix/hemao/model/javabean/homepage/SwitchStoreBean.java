/*
 * Pairs a store's name with its String id; both stay null until their setters run, and nothing
 * here checks either value.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class SwitchStoreBean implements Serializable {
    private String storeName;
    private String storeId;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
