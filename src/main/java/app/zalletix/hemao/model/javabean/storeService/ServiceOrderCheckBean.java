/*
 * Holds a service order's check data: store, item and date details, the order, earnest and balance
 * amounts, the pay mode and the chosen service persons. Every value is a string or list stored as
 * given. No amount is parsed or computed here, so totals come from whoever fills the bean.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderCheckBean implements Serializable {
    /**
     * itemNum is text, not a number, so callers parse it if they need to count.
     */
    private String itemNum;
    private String mobile;
    private String storeName;
    private String address;
    private String picUrl;
    private String skuInfo;
    private String summary;
    /**
     * serviceOrderAmount and orderAmount are separate strings; nothing here ties one to the other
     * or to the earnest and balance amounts below.
     */
    private String serviceOrderAmount;
    private String orderAmount;
    private String returnEarnestMoneyTips;
    private String date;
    private String dateTips;
    /**
     * Earnest and balance amounts are kept as received, and their sum is never checked against
     * orderAmount.
     */
    private String earnestOrderAmount;
    private String balanceOrderAmount;
    /**
     * Uses the nested person type of ServicePersonLisBean, so a change to that class changes what
     * this list holds.
     */
    private List<ServicePersonLisBean.ServicePersonBean> servicePersonList;
    /**
     * payMode is a string with no set of allowed values in this class.
     */
    private String payMode;
    private String serviceStoreTips;

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public void setServiceOrderAmount(String serviceOrderAmount) {
        this.serviceOrderAmount = serviceOrderAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getReturnEarnestMoneyTips() {
        return returnEarnestMoneyTips;
    }

    public void setReturnEarnestMoneyTips(String returnEarnestMoneyTips) {
        this.returnEarnestMoneyTips = returnEarnestMoneyTips;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
    }

    public String getEarnestOrderAmount() {
        return earnestOrderAmount;
    }

    public void setEarnestOrderAmount(String earnestOrderAmount) {
        this.earnestOrderAmount = earnestOrderAmount;
    }

    public String getBalanceOrderAmount() {
        return balanceOrderAmount;
    }

    public void setBalanceOrderAmount(String balanceOrderAmount) {
        this.balanceOrderAmount = balanceOrderAmount;
    }

    public List<ServicePersonLisBean.ServicePersonBean> getServicePersonList() {
        // Returns the same list object held in the field, so changes the caller makes show up here
        // too.
        return servicePersonList;
    }

    public void setServicePersonList(List<ServicePersonLisBean.ServicePersonBean> servicePersonList) {
        // Stores the given list reference as it is; null is accepted and later returned by the
        // getter.
        this.servicePersonList = servicePersonList;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getServiceStoreTips() {
        return serviceStoreTips;
    }

    public void setServiceStoreTips(String serviceStoreTips) {
        this.serviceStoreTips = serviceStoreTips;
    }
}
