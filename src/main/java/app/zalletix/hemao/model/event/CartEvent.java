/*
 * Carries one scan-to-buy cart change: an int type that selects the kind of change, plus whichever
 * city, store, position or cart-item fields that kind needs. Fields a kind does not need stay
 * null. Some setters return this so a sender can build the event in one chain, while the others
 * return void.
 */
package app.zalletix.hemao.model.event;

/**
 * 扫码购：1 加载门店数据，2 修改数量，3 删除商品，6 城市切换
 */
public class CartEvent {
    /**
     * Per the class comment, 1 loads store data, 2 changes a quantity, 3 deletes an item and 6
     * switches city; the value is 0 if no setter is called.
     */
    private int type;
    private String cityCode;
    private String cityName;
    private String storeId;
    /**
     * Longitude and latitude stay strings as given, so nothing here parses, rounds or range-checks
     * them.
     */
    private String longitude;
    private String latitude;
    private String cartItemId;
    /**
     * The count is a string too, so any arithmetic on it needs parsing first.
     */
    private String itemNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public CartEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    // The event type is the type that the receiver switches on.
    public CartEvent setEventType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Writes cityCode, the same field that setCityCode fills and getCityCode returns; no separate
     * area-code field exists.
     */
    public CartEvent setPhoneAreaCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
}
