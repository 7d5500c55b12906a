/*
 * Carries one delivery address: receiver name and phone, province, city and region as both names
 * and codes, street and located text, coordinates, identity-card fields, selection flags and an
 * attached list of stores. Almost every accessor returns its field unchanged. Three getters
 * instead convert stored text through NumberUtils on each call, turning isCrossBorderBusiness into
 * an int and longitude and latitude into doubles. Because it implements Serializable, the whole
 * object, storeList included, can be written to and read back from an object stream.
 */
package app.zalletix.hemao.model.javabean.customer;

import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {
    /**
     * Null until set. Writing the bean with Java serialization succeeds only if this list and each
     * QuicklyDeliveryShopBean in it are serializable too.
     */
    private List<QuicklyDeliveryShopBean> storeList;
    private String deliveryId;
    /**
     * Held and returned as raw text. Unlike isCrossBorderBusiness, no getter turns it into a
     * number, so callers compare the string themselves.
     */
    private String isDefault;
    /**
     * Stored as text, so the setter accepts any string; getIsCrossBorderBusiness parses it to an
     * int only when read.
     */
    private String isCrossBorderBusiness;
    private String receiverName;
    private String receiverMobile;
    /**
     * The three names here and the three codes below are separate fields. Setting a name never
     * changes its code, so both must be set together for them to agree.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    private String detailAdress;
    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    private String locationAdress;
    /**
     * Longitude and latitude are kept as text and converted to double by their getters, so a value
     * set as "120.15" reads back as 120.15.
     */
    private String longitude;
    private String latitude;
    private String inRange;
    /**
     * The one flag in this class held as a primitive int with an int setter; it is 0 on a new
     * bean.
     */
    private int isSelected;
    private String addressType;
    private String substituteStoreId;

    public List<QuicklyDeliveryShopBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<QuicklyDeliveryShopBean> storeList) {
        this.storeList = storeList;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsCrossBorderBusiness() {
        // Parses on every call rather than caching, so a later setIsCrossBorderBusiness takes
        // effect at once. "1" gives 1; for null or non-numeric text the result is whatever
        // NumberUtils.toInt returns for it.
        return NumberUtils.toInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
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

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        // Same conversion as getLongitude; both are recomputed from the stored text on each call.
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInRange() {
        // Like isDefault, returned as raw text with no conversion.
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getSubstituteStoreId() {
        return substituteStoreId;
    }

    public void setSubstituteStoreId(String substituteStoreId) {
        this.substituteStoreId = substituteStoreId;
    }
}
