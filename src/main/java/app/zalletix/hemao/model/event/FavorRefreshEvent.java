/*
 * Carries the newly chosen store and location for the home page to reload with: store id and name,
 * city name and phone code, and the coordinates. Every field is a plain string with a void setter,
 * so a sender fills the fields one statement at a time before posting.
 */
package app.zalletix.hemao.model.event;

/**
 * 切换门店或定位后刷新首页
 */
public class FavorRefreshEvent {
    private String storeId;
    private String storeName;
    private String cityName;
    private String cityPhoneCode;
    /**
     * Coordinates stay strings; nothing here parses them or checks their range.
     */
    private String longitude;
    private String latitude;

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
