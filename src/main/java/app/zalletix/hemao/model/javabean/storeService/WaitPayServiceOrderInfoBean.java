/*
 * Holds the payment details of a service order that is waiting to be paid, filled and read through
 * plain getters and setters. The three yes/no settings are kept as ints, each with a paired
 * boolean accessor that treats only 1 as true, so 0, 2 or -1 all read as false. createTest fills
 * this same instance with sample values and returns it, so it can be used without a server
 * response.
 */
package app.zalletix.hemao.model.javabean.storeService;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyChannelBean;

import java.util.ArrayList;

/**
 * 待支付的服务订单信息
 */

public class WaitPayServiceOrderInfoBean {

    /**
     * 是否开启免密支付
     * isOpenNoPwdPay = 1 是
     * isOpenNoPwdPay = 0 否
     */
    private int isOpenNoPwdPay;
    /**
     * orderId and orderNo are both kept as text; createTest sets neither, so they stay null on a
     * sample bean.
     */
    private String orderId;
    private String orderNo;
    private String itemNum;
    /**
     * Amounts are plain doubles with no rounding here; in the createTest sample, accountAmount is
     * 10, extraAmount is 20 and payment is 30.
     */
    private double accountAmount;
    private double payment;
    private double extraAmount;
    /**
     * Both times are kept as raw strings; nothing in this class parses or compares them.
     */
    private String serverTime;
    private String endPayTime;
    /**
     * Null until set; createTest replaces it with a fresh two-entry list and discards any earlier
     * one.
     */
    private ArrayList<ThirdPartyChannelBean> supportPayMethodList;
    /**
     * 启用余额支付
     * enableAccountBalance = 1 是
     * enableAccountBalance = 0 否
     */
    private int enableAccountBalance;
    /**
     * 是否开启了余额支付密码
     * isOpenAccountBalancePwdPay = 1 是
     * isOpenAccountBalancePwdPay = 0 否
     */
    private int isOpenAccountBalancePwdPay;

    /**
     * Only the exact value 1 counts as on; the raw int stays available through getIsOpenNoPwdPay
     * for callers that need it.
     */
    public boolean isOpenNoPwdPay() {
        return isOpenNoPwdPay == 1;
    }

    public int getIsOpenNoPwdPay() {
        return isOpenNoPwdPay;
    }

    public void setIsOpenNoPwdPay(int isOpenNoPwdPay) {
        this.isOpenNoPwdPay = isOpenNoPwdPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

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

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public int getEnableAccountBalance() {
        return enableAccountBalance;
    }

    public boolean isEnableAccountBalance() {
        return enableAccountBalance == 1;
    }

    public void setEnableAccountBalance(int enableAccountBalance) {
        this.enableAccountBalance = enableAccountBalance;
    }

    public boolean isOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay == 1;
    }

    public int getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(int isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public ArrayList<ThirdPartyChannelBean> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(ArrayList<ThirdPartyChannelBean> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    /**
     * Overwrites this object's fields in place rather than building a new one, so calling it on a
     * bean that already holds server data replaces those values.
     */
    public WaitPayServiceOrderInfoBean createTest() {
        accountAmount = 10;
        payment = 30;
        itemNum = "1";
        extraAmount = 20;
        serverTime = "2019-05-13 14:58:00";
        endPayTime = "2019-05-13 18:58:00";
        enableAccountBalance = 1;
        isOpenAccountBalancePwdPay = 1;
        isOpenNoPwdPay = 1;
        supportPayMethodList = new ArrayList<>();
        // Each channel is built from an icon resource, an int code (2 here, 1 for the next entry)
        // and a label.
        supportPayMethodList.add(new ThirdPartyChannelBean(R.drawable.ic_pay_alipay, 2, "\u652f\u4ed8\u5b9d\u652f\u4ed8"));
        supportPayMethodList.add(new ThirdPartyChannelBean(R.drawable.ic_pay_wechat, 1, "\u5fae\u4fe1\u652f\u4ed8"));
        return this;
    }
}
