/*
 * Carries a delivery change for a bargain item: a refresh flag, the delivery or address id, the
 * delivery type and pickup store details. Setters return this so a sender can chain them. Two
 * fields are reached under several names: setDeliveryId and withDeliveryId both write deliveryId,
 * which getAddressId reads back, and refresh is read only through isBargainEnded.
 */
package app.zalletix.hemao.model.event;

/**
 * 砍价商品的配送方式或地址变化
 */
public class DeliveryChangedEvent {
    private boolean refresh;
    private String deliveryId;
    private String deliveryType;
    private String pickCustomerName;
    private String pickCustomerPhone;
    /**
     * Strings stay null unless set, and refresh defaults to false.
     */
    private String pickStoreId;

    public DeliveryChangedEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public DeliveryChangedEvent setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
        return this;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public DeliveryChangedEvent setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public String getPickCustomerName() {
        return pickCustomerName;
    }

    public String getPickCustomerPhone() {
        return pickCustomerPhone;
    }

    public String getPickStoreId() {
        return pickStoreId;
    }

    public DeliveryChangedEvent setPickStoreId(String pickStoreId) {
        this.pickStoreId = pickStoreId;
        return this;
    }

    public DeliveryChangedEvent withDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
        return this;
    }

    // The countdown posts refresh when the bargain ends.
    public boolean isBargainEnded() {
        return refresh;
    }

    // The delivery id is the id of the chosen address.
    public String getAddressId() {
        return deliveryId;
    }
}
