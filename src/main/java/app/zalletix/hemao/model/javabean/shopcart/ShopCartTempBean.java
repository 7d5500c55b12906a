/*
 * Holds cart page state that belongs to no single cart item: edit mode, region code, a
 * cross-border flag, the selected delivery type, and thresholds and tip texts for two delivery
 * modes, quick delivery and next-day. All fields are plain values with getters and setters. The
 * minimum and free-delivery amounts are doubles, unlike the String amounts in
 * ShopCartAmountRequestBean, so comparing the two needs parsing on one side.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartTempBean implements Serializable {
    /**
     * Plain flag; nothing here links it to the selection flags on the cart sections.
     */
    private boolean editStatus;
    private String regionCode;
    private boolean crossBorderBusiness;
    /**
     * Defaults to 0 until set, and this class defines no values that select each delivery mode.
     */
    private int deliveryTypeId;
    /**
     * Double amounts carry binary rounding (0.1 + 0.2 is not exactly 0.3), so compare thresholds
     * with a tolerance, or use a decimal type where exactness matters.
     */
    private double quicklyDeliveryMinDeliveryAmount;
    private double quicklyDeliveryMaxFreeDeliveryAmount;
    private String quicklyDeliveryFeeTips;
    /**
     * Mirrors the quick-delivery pair, but its tip field is named after the free-delivery amount
     * rather than the fee.
     */
    private double nextDayMinDeliveryAmount;
    private double nextDayMaxFreeDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmountTips;

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public boolean isCrossBorderBusiness() {
        return crossBorderBusiness;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        this.crossBorderBusiness = crossBorderBusiness;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return quicklyDeliveryMinDeliveryAmount;
    }

    public void setQuicklyDeliveryMinDeliveryAmount(double quicklyDeliveryMinDeliveryAmount) {
        this.quicklyDeliveryMinDeliveryAmount = quicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public void setQuicklyDeliveryMaxFreeDeliveryAmount(double quicklyDeliveryMaxFreeDeliveryAmount) {
        this.quicklyDeliveryMaxFreeDeliveryAmount = quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public String getQuicklyDeliveryFeeTips() {
        return quicklyDeliveryFeeTips;
    }

    public void setQuicklyDeliveryFeeTips(String quicklyDeliveryFeeTips) {
        this.quicklyDeliveryFeeTips = quicklyDeliveryFeeTips;
    }

    public double getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(double nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(double nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return nextDayMaxFreeDeliveryAmountTips;
    }

    public void setNextDayMaxFreeDeliveryAmountTips(String nextDayMaxFreeDeliveryAmountTips) {
        this.nextDayMaxFreeDeliveryAmountTips = nextDayMaxFreeDeliveryAmountTips;
    }
}
