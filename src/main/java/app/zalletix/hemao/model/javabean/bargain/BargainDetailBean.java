/*
 * Holds the full state of one bargain as text plus an int status, with plain accessors and no
 * calculation. Every amount and time is a String, so callers parse them before comparing or
 * subtracting. It is Serializable without a declared serialVersionUID, so changing a field stops
 * instances written earlier from being read back.
 */
package app.zalletix.hemao.model.javabean.bargain;

import java.io.Serializable;

public class BargainDetailBean implements Serializable {
    /**
     * Nothing here reads a clock. A remaining time taken from these two fields is their difference
     * after parsing: an end of 1000 and a server time of 400 give 600, in the strings' own unit.
     */
    private String bargainEndTime;
    private String serverTime;
    private String bargainDetailId;
    private String bargainId;
    private String bargainType;
    private String localItemId;
    private String skuId;
    private String title;
    private String picUrl;
    /**
     * price, currentPrice, bargainedMoney and surplusMoney are stored independently; nothing here
     * keeps currentPrice equal to price minus bargainedMoney, so each must be set from its own
     * source.
     */
    private String price;
    private String currentPrice;
    private String bargainedMoney;
    private String surplusMoney;
    /**
     * The only numeric field; no named constants give its values meaning here, and an unset bean
     * reads 0.
     */
    private int bargainStatus;

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(String bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public String getBargainType() {
        return bargainType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getBargainedMoney() {
        return bargainedMoney;
    }

    public void setBargainedMoney(String bargainedMoney) {
        this.bargainedMoney = bargainedMoney;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public int getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(int bargainStatus) {
        this.bargainStatus = bargainStatus;
    }
}
