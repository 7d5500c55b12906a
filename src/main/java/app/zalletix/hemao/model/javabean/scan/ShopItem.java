/*
 * Describes one store as delivered in a shop list: ids, name, number, distance, address, picture
 * and display tips, all kept as strings. The only logic is isOpenTableManage(), which turns the
 * string flag into a boolean. getIsOpenTableManage() still returns the raw text.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class ShopItem implements Serializable {
    private String storeId;
    private String storeName;
    private String storeNo;
    private String isOpenTableManage;
    /**
     * distance is a string, so sorting stores by it needs parsing first; plain string order puts
     * "10" before "9".
     */
    private String distance;
    private String address;
    private String picUrl;
    private String storeNameTips;
    private String businessStatusTips;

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

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getIsOpenTableManage() {
        return isOpenTableManage;
    }

    public void setIsOpenTableManage(String isOpenTableManage) {
        this.isOpenTableManage = isOpenTableManage;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStoreNameTips() {
        return storeNameTips;
    }

    public void setStoreNameTips(String storeNameTips) {
        this.storeNameTips = storeNameTips;
    }

    public String getBusinessStatusTips() {
        return businessStatusTips;
    }

    public void setBusinessStatusTips(String businessStatusTips) {
        this.businessStatusTips = businessStatusTips;
    }

    /** Table ordering is on: the server's isOpenTableManage "1". */
    public boolean isOpenTableManage() {
        // Calling equals on the literal means a null field gives false instead of throwing. Any
        // other text, such as "true", "01" or " 1", also gives false.
        return "1".equals(isOpenTableManage);
    }
}
