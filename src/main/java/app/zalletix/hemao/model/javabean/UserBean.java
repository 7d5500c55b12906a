/*
 * Holds the signed-in user's profile, tokens and selected location as one mutable bean. Because it
 * extends DataSupport, LitePal can save it as a table row, and because it is Serializable, Java
 * serialization can write it. Every field except guiderId is read and written unchanged; guiderId
 * alone is converted on read. With no declared serialVersionUID, adding, removing or retyping a
 * field changes both the LitePal column set and the computed serialization version.
 */
package app.zalletix.hemao.model.javabean;

import com.sylarix.androidframe.common.util.NumberUtils;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class UserBean extends DataSupport implements Serializable {
    /**
     * An int here, while storeId, businessId and the other ids are Strings, so comparing it with
     * one of those needs a conversion, for example 42 against "42".
     */
    private int customerId;
    /**
     * Stored as the String the setter received; only the getter converts it.
     */
    private String guiderId;
    /**
     * LitePal reserves a field named id for the table's own id column, so this value belongs to
     * the stored row.
     */
    private long id;
    private String appLogo;
    private String businessId;
    private String userToken;
    private String userSecret;
    private String businessLogo;
    private String storeId;
    private String customerName;
    private String mobile;
    private String customerRealName;
    private String customerLogo;
    private String currentCity;
    private String name;
    private String guiderAlias;
    private String businessName;
    /**
     * Kept as a String, so leading zeros in a code survive; as an int, "010" would become 10.
     */
    private String selectedCityPhoneCode;
    /**
     * Longitude and latitude are text and set independently, so any numeric use must parse both,
     * and one may be present while the other is still null.
     */
    private String selectedLongitude;
    private String selectedLatitude;
    private String storeName;
    private String guiderNick;
    private String userNick;
    private String refreshToken;
    private String guiderLogo;
    private String guiderBack;
    private String password;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns an int converted from the stored String by NumberUtils.toInt, so the getter and
     * setter disagree in type. A bean introspector sees no single read-write guiderId property,
     * and the original text cannot be read back through this class. What a null or non-numeric
     * string yields is decided by NumberUtils, not here.
     */
    public int getGuiderId() {
        return NumberUtils.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    public void setCustomerRealName(String customerRealName) {
        this.customerRealName = customerRealName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getSelectedCityPhoneCode() {
        return selectedCityPhoneCode;
    }

    public void setSelectedCityPhoneCode(String selectedCityPhoneCode) {
        this.selectedCityPhoneCode = selectedCityPhoneCode;
    }

    public String getSelectedLongitude() {
        return selectedLongitude;
    }

    public void setSelectedLongitude(String selectedLongitude) {
        this.selectedLongitude = selectedLongitude;
    }

    public String getSelectedLatitude() {
        return selectedLatitude;
    }

    public void setSelectedLatitude(String selectedLatitude) {
        this.selectedLatitude = selectedLatitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
