package app.zalletix.hemao.model.javabean.productList;

import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class TempAddress implements Serializable {
    /**
     * Null until set; the getter returns this list object itself, so changes through it affect the
     * bean.
     */
    private List<QuicklyDeliveryShopBean> storeList;
    private String latitude;
    private String longitude;
    private String cityName;
    private String provinceName;
    private String regionName;
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    /**
     * Kept apart from storeList; the class never checks that this id appears among those stores.
     */
    private String substituteStoreId;
    private String locationAddress;

    public List<QuicklyDeliveryShopBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<QuicklyDeliveryShopBean> storeList) {
        this.storeList = storeList;
    }

    /**
     * Parses the stored text on every call, so frequent reads repeat the conversion. The setter
     * keeps the raw string, which makes the getter and setter differ in type: a String goes in and
     * a double comes out.
     */
    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Same conversion as getLatitude. Both coordinates are parsed independently, so one can be set
     * while the other is still null text.
     */
    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSubstituteStoreId() {
        return substituteStoreId;
    }

    public void setSubstituteStoreId(String substituteStoreId) {
        this.substituteStoreId = substituteStoreId;
    }

    /**
     * Free-text location, returned as set and never checked against the names and codes above.
     */
    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }
}
