/*
 * Describes delivery settings for one city: a fee, a minimum amount, a free-delivery threshold and
 * a list of DeliveryAreaLocation points. The amounts are strings, so comparing an order total
 * against them needs parsing first. Nothing here checks that the point list has any entries.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class CityDeliveryBean implements Serializable {
    private String deliveryFee;
    /**
     * The getter returns this list itself, so edits made through it change the bean.
     */
    private List<DeliveryAreaLocation> deliveryAreaLocationList;
    private String maxFreeDeliveryAmount;
    private String minDeliveryAmount;

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
        return deliveryAreaLocationList;
    }

    public void setDeliveryAreaLocationList(List<DeliveryAreaLocation> deliveryAreaLocationList) {
        this.deliveryAreaLocationList = deliveryAreaLocationList;
    }

    public String getMaxFreeDeliveryAmount() {
        return maxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(String maxFreeDeliveryAmount) {
        this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    public String getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(String minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }
}
