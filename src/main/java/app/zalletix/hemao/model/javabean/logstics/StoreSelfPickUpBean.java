/*
 * Describes one store offered for self pickup: its id, name, address and phone, its distance, and
 * a recommendation flag. All fields are strings with plain accessors.
 */
package app.zalletix.hemao.model.javabean.logstics;

import java.io.Serializable;

public class StoreSelfPickUpBean implements Serializable {
    /**
     * A string flag rather than a boolean, so callers compare its text themselves.
     */
    private String isRecomm;
    /**
     * Distance is text, so ordering stores by nearness means parsing it first.
     */
    private String distance;
    private String address;
    private String storeName;
    private String telephone;
    private String storeId;

    public String getIsRecomm() {
        return isRecomm;
    }

    public void setIsRecomm(String isRecomm) {
        this.isRecomm = isRecomm;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
