/*
 * Holds two amounts, a pay type, a deadline and server time, a regroup flag, an order number and
 * an extra amount, each behind a direct accessor with no conversion.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;

public class WaitPayInfoBean implements Serializable {
    /**
     * accountAmount and payment are doubles that default to 0.0, while extraAmount further down is
     * a String, so combining them requires parsing extraAmount first.
     */
    private double accountAmount;
    private double payment;
    private int payType;
    /**
     * Both times are Strings that are never parsed here; callers comparing endPayTime with
     * serverTime must parse both in one format.
     */
    private String endPayTime;
    private String serverTime;
    private int isReOpenGroup;
    private String orderNo;
    private String extraAmount;

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getIsReOpenGroup() {
        return isReOpenGroup;
    }

    public void setIsReOpenGroup(int isReOpenGroup) {
        this.isReOpenGroup = isReOpenGroup;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }
}
