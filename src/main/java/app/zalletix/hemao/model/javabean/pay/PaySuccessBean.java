/*
 * Groups order identifiers, a payment string, point counts and tips, a pickup code, several flags,
 * and a group section into one flat serializable bean. The group section holds end and server
 * times, status, counts and a list of title-and-picture entries. Every accessor reads or writes
 * one field directly with no parsing, so values leave exactly as they were set. Fields never set
 * stay at null, 0 or false.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;
import java.util.List;

public class PaySuccessBean implements Serializable {
    private String orderId;
    private boolean cashOnDelivery;
    /**
     * Flags here use three types: cashOnDelivery and giftCouponExchangeOrder are boolean,
     * isExcessPayment and refundMethod are int, and isSplitOrder is a String. Each must be tested
     * in its own way, with false, 0 and null as the unset values.
     */
    private int isExcessPayment;
    private int refundMethod;
    private String orderNo;
    /**
     * The payment is kept as text, not a number, so any sum or comparison must parse it first;
     * null means it was never set.
     */
    private String payment;
    /**
     * Defaults to 0 when never set; pointNumTips is a separate string and is not derived from this
     * count.
     */
    private int pointNum;
    private String expectGift;
    private String pointNumTips;
    private String storePickedUpCode;
    private String isSplitOrder;
    private String moneyId;
    private boolean giftCouponExchangeOrder;
    /**
     * Both the end time and the server time are plain Strings that nothing here parses, so any
     * comparison between them must parse both in the same format first.
     */
    private String groupEndTime;
    private String serverTime;
    /**
     * groupStatus is an int that reads 0 when unset, while groupStatusTips, groupDetailId and
     * surplusNum are Strings; surplusNum must be parsed before counting with it.
     */
    private int groupStatus;
    private String groupStatusTips;
    private String groupDetailId;
    private String surplusNum;
    private String customerRoleTypeLabel;
    /**
     * Serializing this bean writes the list too, so its runtime type and each GroupItemBean in it
     * must be serializable; a null list is simply written as null.
     */
    private List<GroupItemBean> groupItemList;
    private String validDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public int getIsExcessPayment() {
        return isExcessPayment;
    }

    public void setIsExcessPayment(int isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    public int getRefundMethod() {
        return refundMethod;
    }

    public void setRefundMethod(int refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public void setExpectGift(String expectGift) {
        this.expectGift = expectGift;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public String getIsSplitOrder() {
        return isSplitOrder;
    }

    public void setIsSplitOrder(String isSplitOrder) {
        this.isSplitOrder = isSplitOrder;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public boolean isGiftCouponExchangeOrder() {
        return giftCouponExchangeOrder;
    }

    public void setGiftCouponExchangeOrder(boolean giftCouponExchangeOrder) {
        this.giftCouponExchangeOrder = giftCouponExchangeOrder;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStatusTips() {
        return groupStatusTips;
    }

    public void setGroupStatusTips(String groupStatusTips) {
        this.groupStatusTips = groupStatusTips;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
        this.customerRoleTypeLabel = customerRoleTypeLabel;
    }

    public List<GroupItemBean> getGroupItemList() {
        return groupItemList;
    }

    public void setGroupItemList(List<GroupItemBean> groupItemList) {
        this.groupItemList = groupItemList;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * Static nested class, so it needs no outer instance and can be built and serialized on its
     * own; it holds only a title and a picture URL string.
     */
    public static class GroupItemBean implements Serializable {
        private String title;
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
