/*
 * Bundles fourteen Strings and one boolean, each behind a direct getter and setter with no checks,
 * so a field the source leaves out reads as null, or false for openAllInPay. The fields fall into
 * groups that are read separately: a URL, order identifiers and a shop id; seven signing fields; a
 * single signed order string; and a program user name and path. Nothing here decides which group
 * applies; callers pick the fields they need.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;

public class ThirdPartyPayBean implements Serializable {
    private String aliPayUrl;
    private String orderNo;
    private String orderId;
    private String tmallShopId;
    /**
     * A primitive boolean, so it reads false until setOpenAllInPay(true) is called.
     */
    private boolean openAllInPay;
    /**
     * These seven values, appId through sign, are stored as received; the bean never computes or
     * checks sign, so changing any of the others here leaves sign unchanged.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * Named packages rather than package because package is a reserved word in Java and cannot be
     * used as a field name.
     */
    private String packages;
    private String sign;
    private String signedOrderString;
    private String programUserName;
    private String programPath;

    public String getAliPayUrl() {
        return aliPayUrl;
    }

    public void setAliPayUrl(String aliPayUrl) {
        this.aliPayUrl = aliPayUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public boolean isOpenAllInPay() {
        return openAllInPay;
    }

    public void setOpenAllInPay(boolean openAllInPay) {
        this.openAllInPay = openAllInPay;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignedOrderString() {
        return signedOrderString;
    }

    public void setSignedOrderString(String signedOrderString) {
        this.signedOrderString = signedOrderString;
    }

    public String getProgramUserName() {
        return programUserName;
    }

    public void setProgramUserName(String programUserName) {
        this.programUserName = programUserName;
    }

    public String getProgramPath() {
        return programPath;
    }

    public void setProgramPath(String programPath) {
        this.programPath = programPath;
    }
}
