/*
 * Gathers what one response gives the quick-delivery page: a page of GoodsBean items with a total,
 * the serving store and business, title, banner and tip texts, a delivery time, and an
 * advertisement link. Three int fields serve as flags or type codes. They are returned as stored
 * and never decoded here. The delivery address is held as a DeliveryAddressByLocationBean from the
 * view package, so serializing this model also depends on that class.
 */
package app.zalletix.hemao.model.javabean.productList;

import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import java.io.Serializable;
import java.util.List;

/**
 * The quick-delivery page: its goods page, banner, store and delivery texts, and the address it
 * delivers to.
 */
public class SpeedinessBean implements Serializable {
    /**
     * Goods for this page, held as the list object passed in. The total is stored apart from it
     * and is not derived from its size, so the two can differ.
     */
    private List<GoodsBean> itemList;
    private int total;
    private String storeId;
    private String storeName;
    private String businessName;
    private String businessLogo;
    private String quickDeliveryTitle;
    private String quickDeliveryBannerUrl;
    private String quickDeliveryTips;
    private String deliveryTips;
    private String deliveryTime;
    /**
     * isSetDeliveryTime and isSetDefaultAddress are ints returned unchanged. The class never maps
     * them to booleans, so callers compare the raw numbers.
     */
    private int isSetDeliveryTime;
    private int isSetDefaultAddress;
    /**
     * Raw type code returned as stored. No value is checked, so any int in the response passes
     * through.
     */
    private int advertisementType;
    /**
     * The link id and link value stay strings and are not tied to advertisementType here; reading
     * them together is up to the caller.
     */
    private String linkId;
    private String linkValue;
    /**
     * Serializing this bean also writes this field. If the object's runtime class is not
     * Serializable, serialization throws NotSerializableException.
     */
    private DeliveryAddressByLocationBean deliveryAddressByLocationBean;

    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public String getQuickDeliveryBannerUrl() {
        return quickDeliveryBannerUrl;
    }

    public void setQuickDeliveryBannerUrl(String quickDeliveryBannerUrl) {
        this.quickDeliveryBannerUrl = quickDeliveryBannerUrl;
    }

    public String getQuickDeliveryTips() {
        return quickDeliveryTips;
    }

    public void setQuickDeliveryTips(String quickDeliveryTips) {
        this.quickDeliveryTips = quickDeliveryTips;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getIsSetDeliveryTime() {
        return isSetDeliveryTime;
    }

    public void setIsSetDeliveryTime(int isSetDeliveryTime) {
        this.isSetDeliveryTime = isSetDeliveryTime;
    }

    public int getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public void setIsSetDefaultAddress(int isSetDefaultAddress) {
        this.isSetDefaultAddress = isSetDefaultAddress;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public DeliveryAddressByLocationBean getDeliveryAddressByLocationBean() {
        return deliveryAddressByLocationBean;
    }

    public void setDeliveryAddressByLocationBean(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        this.deliveryAddressByLocationBean = deliveryAddressByLocationBean;
    }
}
