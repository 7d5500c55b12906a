/*
 * Carries the inputs for a route search between the current position and a shop: a route type, a
 * city code, two coordinate pairs and the shop's name. Every accessor stores or returns its value
 * as given, with no range checks on latitude or longitude.
 */
package app.zalletix.hemao.model.javabean.found;

import java.io.Serializable;

public class RouteSearchInfoBean implements Serializable {
    /**
     * An int code whose meaning is decided by the code that reads it; it stays 0 until set.
     */
    private int routeType;
    private String cityCode;
    /**
     * Unset doubles read back as 0.0, so a position that was never filled in looks the same as a
     * real point at latitude 0, longitude 0.
     */
    private double currentLatitude;
    private double currentLongitude;
    private String shopName;
    private double shopLatitude;
    private double shopLongitude;

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(double shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(double shopLongitude) {
        this.shopLongitude = shopLongitude;
    }
}
