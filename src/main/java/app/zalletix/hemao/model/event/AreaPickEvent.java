/*
 * Event with a fixed type plus optional fields that a sender fills for that type: city and region
 * codes, a city name, coordinates, and one shop or a shop list. Some setters return this for
 * chaining and others are void, so a chain has to end with a void one. Fields that are never set
 * stay null.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.scan.ShopItem;

import java.util.ArrayList;

/**
 * 扫码点餐：0 定位结果，1 城市切换，4 门店切换
 */
public class AreaPickEvent {
    /**
     * Set only by the constructor, so one event never changes type.
     */
    private int type;
    private String cityCode;
    private String cityName;
    private String regionCode;
    private String longitude;
    private String latitude;
    private ShopItem shopItem;
    private ArrayList<ShopItem> shopList;

    public AreaPickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * setCityCode and setPhoneAreaCode write the same field, so whichever is called last wins.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public AreaPickEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public ShopItem getShopItem() {
        return shopItem;
    }

    public ArrayList<ShopItem> getShopList() {
        return shopList;
    }

    /**
     * Stores a single shop, as for the type 4 store change, and returns this so the event can be
     * posted in the same expression.
     */
    public AreaPickEvent setData(ShopItem shopItem) {
        this.shopItem = shopItem;
        return this;
    }

    // The city's phone area code is the city code that the shop lookups take.
    public AreaPickEvent setPhoneAreaCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
}
