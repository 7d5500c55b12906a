/*
 * Describes one delivery option by id, name, tips, business type and next-day flag, with a list of
 * CityDeliveryBean entries and a list of further DeliveryTypeBean objects, so options can nest.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;

import java.io.Serializable;
import java.util.List;

public class DeliveryTypeBean implements Serializable {
    private List<CityDeliveryBean> cityDeliveryList;
    /**
     * An int that reads 0 when never set, while deliveryBusinessType is a String, so the two are
     * compared in different ways.
     */
    private int deliveryTypeId;
    private String deliveryTypeName;
    private String deliveryTips;
    private String deliveryBusinessType;
    private boolean nextDayDelivery;
    /**
     * A list of this same type, so a bean can contain child beans to any depth; serializing writes
     * the whole nested structure, and code that walks it must stop at null or empty lists.
     */
    private List<DeliveryTypeBean> deliveryTypeList;
    /**
     * A String rather than a boolean; null means the value was never set.
     */
    private String isSetLocationAddress;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public void setDeliveryBusinessType(String deliveryBusinessType) {
        this.deliveryBusinessType = deliveryBusinessType;
    }

    public boolean isNextDayDelivery() {
        return nextDayDelivery;
    }

    public void setNextDayDelivery(boolean nextDayDelivery) {
        this.nextDayDelivery = nextDayDelivery;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public void setIsSetLocationAddress(String isSetLocationAddress) {
        this.isSetLocationAddress = isSetLocationAddress;
    }
}
