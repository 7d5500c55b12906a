/*
 * Describes one store in a store list: name, address, pictures, sale text, distance, ids, banner
 * and phone. Everything is stored as received. Only the coordinates are converted: lat and lng are
 * held as text and turned into doubles through NumberUtils on each read.
 */
package app.zalletix.hemao.model.javabean.found;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class SubbranchInfoBean implements Serializable {
    /**
     * distance and distanceStr are separate strings and are never derived from each other here, so
     * whichever one a caller reads must be filled in on its own.
     */
    private String distance;
    private String storeName;
    private String address;
    /**
     * The array reference itself is stored and returned, so changing its elements through the
     * getter changes this bean.
     */
    private String[] picUrl;
    private String saleActivity;
    private String lat;
    private String lng;
    private String distanceStr;
    private String storeId;
    private String city;
    private String tmallShopId;
    private String bannerUrl;
    private String mobilePhone;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public void setSaleActivity(String saleActivity) {
        this.saleActivity = saleActivity;
    }

    public double getLat() {
        return NumberUtils.toDouble(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Same per-call conversion as getLat, applied to the longitude text.
     */
    public double getLng() {
        return NumberUtils.toDouble(lng);
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
