/*
 * Ties one store, by id and name, to a list of CityDeliveryBean settings. The list is kept and
 * returned as given, so it may be null or empty, and callers must handle both.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class QuicklyDeliveryShopBean implements Serializable {
    private List<CityDeliveryBean> cityDeliveryList;
    private String storeId;
    private String storeName;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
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
}
