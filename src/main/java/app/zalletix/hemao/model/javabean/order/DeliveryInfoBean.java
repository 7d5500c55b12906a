/*
 * Holds the tracking data for a delivery: logos for the business and the customer, three
 * latitude/longitude pairs, an integer status with its tip text, a shipper type, a delivery tip
 * and a phone number. The class only stores and returns these values. It performs no range checks
 * and no geographic calculations.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class DeliveryInfoBean implements Serializable {
    private String businessLogo;
    private String customerLogo;
    /**
     * Coordinates are primitive doubles, so a missing value reads 0.0. That is also a real point
     * on the map, so a zero value cannot be told apart from an absent one.
     */
    private double latitude;
    private double longitude;
    /**
     * The receiver pair is stored separately from the top-level pair and the delivery pair, and
     * nothing here keeps the three pairs consistent.
     */
    private double receiverLatitude;
    private double receiverLongitude;
    private double deliveryLatitude;
    private double deliveryLongitude;
    /**
     * A plain int code whose meaning is not defined in this class. cityDeliveryStatusTips carries
     * the matching text, and nothing links the two values.
     */
    private int cityDeliveryStatus;
    private String cityDeliveryStatusTips;
    /**
     * Primitive int, so a bean without a shipper type reads 0.
     */
    private int shipperType;
    private String deliveryTips;
    private String deliveryPhone;

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getReceiverLatitude() {
        return receiverLatitude;
    }

    public void setReceiverLatitude(double receiverLatitude) {
        this.receiverLatitude = receiverLatitude;
    }

    public double getReceiverLongitude() {
        return receiverLongitude;
    }

    public void setReceiverLongitude(double receiverLongitude) {
        this.receiverLongitude = receiverLongitude;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public int getCityDeliveryStatus() {
        return cityDeliveryStatus;
    }

    public void setCityDeliveryStatus(int cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTips() {
        return cityDeliveryStatusTips;
    }

    public void setCityDeliveryStatusTips(String cityDeliveryStatusTips) {
        this.cityDeliveryStatusTips = cityDeliveryStatusTips;
    }

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }
}
