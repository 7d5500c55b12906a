/*
 * Holds the delivery lookup result for a location: the customer's located address, plus longitude
 * and latitude kept as strings. It also holds a flag string for whether a location address is set,
 * the delivering stores and the city delivery areas. SpeedinessPresenter.loadDeliveryInfo parses
 * the response into this bean with JsonParser2 and passes it to the view's onLocationLoaded.
 * Because it is Serializable, it can go into an Intent or a Bundle, provided the list elements are
 * serializable as well.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the quick-delivery zone can deliver to a place: the customer's located address and point,
 * the stores that deliver there and the city delivery areas with their minimum amounts.
 */
public class DeliveryAddressByLocationBean implements Serializable {

    private String customerLocationAddress;
    private String customerLongitude;
    private String customerLatitude;
    /**
     * Kept as the String that was parsed; no conversion to boolean happens here.
     */
    private String isSetLocationAddress;
    private List<QuicklyDeliveryShopBean> storeList;
    private List<CityDeliveryBean> cityDeliveryList;

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public void setCustomerLocationAddress(String customerLocationAddress) {
        this.customerLocationAddress = customerLocationAddress;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public void setIsSetLocationAddress(String isSetLocationAddress) {
        this.isSetLocationAddress = isSetLocationAddress;
    }

    public List<QuicklyDeliveryShopBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<QuicklyDeliveryShopBean> storeList) {
        this.storeList = storeList;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }
}
