/*
 * Holds one store record of five Strings with plain accessors and no validation; every field is
 * null until it is set.
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;

public class StoreBean implements Serializable {
    /**
     * Kept as text, so sorting stores by this field orders by characters: "9" sorts after "10"
     * unless all values share one width and format.
     */
    private String distance;
    private String storeId;
    private String storeName;
    private String address;
    private String telephone;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
