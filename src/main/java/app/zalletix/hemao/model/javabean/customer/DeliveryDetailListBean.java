/*
 * Bundles the delivery choices: a list of AddressBean entries, lists of CityDeliveryBean and
 * StoreBean, a nested grouping of city-delivery lists, and the switches and tip texts that go with
 * them. The class only stores values. No accessor filters, merges or cross-checks the lists, and
 * each list is null until its setter is called.
 */
package app.zalletix.hemao.model.javabean.customer;

import app.zalletix.hemao.model.javabean.StoreBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;

import java.io.Serializable;
import java.util.List;

public class DeliveryDetailListBean implements Serializable {
    /**
     * Each element is a full AddressBean, so serializing this bean also serializes every address
     * and that address's storeList.
     */
    private List<AddressBean> deliveryDetailList;
    private List<CityDeliveryBean> cityDeliveryList;
    private List<StoreBean> storeBeanList;
    /**
     * Held as an int, unlike the boolean switches below, so callers test it numerically; it starts
     * at 0.
     */
    private int isOpenReplaceDelivery;
    /**
     * showExpress and showSeedExpress are separate flags. Neither setter touches the other, and
     * both are false on a new bean.
     */
    private boolean showExpress;
    private boolean showSeedExpress;
    /**
     * speedExpressName, speedExpressTip and pickSelfTip are returned exactly as set; null means
     * the setter was never called or was given null.
     */
    private String speedExpressName;
    private String speedExpressTip;
    private String pickSelfTip;
    /**
     * Stored and set as an int here. AddressBean keeps the same-named value as text and parses it
     * in its getter; both getters return an int.
     */
    private int isCrossBorderBusiness;
    /**
     * Each DeliveryStoreBean wraps its own CityDeliveryBean list, so this is a list of lists
     * rather than one flat list like cityDeliveryList.
     */
    private List<DeliveryStoreBean> deliveryStoreBeanList;
    private boolean showStore;

    public List<AddressBean> getDeliveryDetailList() {
        return deliveryDetailList;
    }

    public void setDeliveryDetailList(List<AddressBean> deliveryDetailList) {
        this.deliveryDetailList = deliveryDetailList;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<StoreBean> getStoreBeanList() {
        return storeBeanList;
    }

    public void setStoreBeanList(List<StoreBean> storeBeanList) {
        this.storeBeanList = storeBeanList;
    }

    public int getIsOpenReplaceDelivery() {
        return isOpenReplaceDelivery;
    }

    public void setIsOpenReplaceDelivery(int isOpenReplaceDelivery) {
        this.isOpenReplaceDelivery = isOpenReplaceDelivery;
    }

    public boolean isShowExpress() {
        return showExpress;
    }

    public void setShowExpress(boolean showExpress) {
        this.showExpress = showExpress;
    }

    public boolean isShowSeedExpress() {
        return showSeedExpress;
    }

    public void setShowSeedExpress(boolean showSeedExpress) {
        this.showSeedExpress = showSeedExpress;
    }

    public String getSpeedExpressName() {
        return speedExpressName;
    }

    public void setSpeedExpressName(String speedExpressName) {
        this.speedExpressName = speedExpressName;
    }

    public String getSpeedExpressTip() {
        return speedExpressTip;
    }

    public void setSpeedExpressTip(String speedExpressTip) {
        this.speedExpressTip = speedExpressTip;
    }

    public String getPickSelfTip() {
        return pickSelfTip;
    }

    public void setPickSelfTip(String pickSelfTip) {
        this.pickSelfTip = pickSelfTip;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public List<DeliveryStoreBean> getDeliveryStoreBeanList() {
        return deliveryStoreBeanList;
    }

    public void setDeliveryStoreBeanList(List<DeliveryStoreBean> deliveryStoreBeanList) {
        this.deliveryStoreBeanList = deliveryStoreBeanList;
    }

    public boolean isShowStore() {
        return showStore;
    }

    public void setShowStore(boolean showStore) {
        this.showStore = showStore;
    }

    /**
     * Serializable wrapper around one CityDeliveryBean list, with no behavior beyond getting and
     * setting it.
     */
    public static class DeliveryStoreBean implements Serializable {
        private List<CityDeliveryBean> cityDeliveryBeanList;

        public List<CityDeliveryBean> getCityDeliveryBeanList() {
            return cityDeliveryBeanList;
        }

        public void setCityDeliveryBeanList(List<CityDeliveryBean> cityDeliveryBeanList) {
            this.cityDeliveryBeanList = cityDeliveryBeanList;
        }
    }
}
