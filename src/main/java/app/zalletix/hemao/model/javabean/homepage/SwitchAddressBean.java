/*
 * Carries a location, given by coordinates and a city phone code, together with a store's name,
 * address and id and a switch tips text. All of them go through plain getters and setters.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class SwitchAddressBean implements Serializable {
    /**
     * latitude and longitude are primitive doubles, so a missing value reads as 0.0, which is also
     * a valid coordinate; 0.0 here cannot mark an unknown position.
     */
    private double latitude;
    private double longitude;
    private String cityPhoneCode;
    private String switchStoreTips;
    private String storeName;
    private String address;
    /**
     * storeId is a String, matching SwitchStoreBean.storeId, so the two can be compared with
     * equals.
     */
    private String storeId;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getSwitchStoreTips() {
        return switchStoreTips;
    }

    public void setSwitchStoreTips(String switchStoreTips) {
        this.switchStoreTips = switchStoreTips;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
