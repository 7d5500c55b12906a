/*
 * Holds a set of enable flags plus two integer type codes, all as plain fields with accessors,
 * with one exception: the WeChat flag is stored as text and turned into a boolean only when read.
 * The deposit gift-pack switch has two separate fields, one String and one boolean, each with its
 * own getter and setter, so setting one never changes the other. Unset booleans read false and
 * unset ints read 0.
 */
package app.zalletix.hemao.model.javabean.pay;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class BusinessPayMethodBean implements Serializable {
    private boolean enableAccountBalance;
    private boolean crossBorderOrder;
    private boolean enableCashOnDelivery;
    /**
     * Unlike its neighbours this flag is text, so the setter takes a String and no getter returns
     * it raw; callers only ever see the boolean from isEnableWechatpay.
     */
    private String enableWechatpay;
    private boolean enableAlipay;
    private boolean enableLakalaPay;
    private boolean enableOnlineBankPay;
    private boolean enableUnionPay;
    private int businessAppType;
    private int businessAccountType;
    /**
     * Read through getIsEnableDepositGuyGiftPacks and independent of the boolean field below,
     * which is read through isEnableDepositGuyGiftPacks; the two hold separate values.
     */
    private String isEnableDepositGuyGiftPacks;
    private boolean enableDepositGuyGiftPacks;

    public boolean isEnableAccountBalance() {
        return enableAccountBalance;
    }

    public void setEnableAccountBalance(boolean enableAccountBalance) {
        this.enableAccountBalance = enableAccountBalance;
    }

    public boolean isCrossBorderOrder() {
        return crossBorderOrder;
    }

    public void setCrossBorderOrder(boolean crossBorderOrder) {
        this.crossBorderOrder = crossBorderOrder;
    }

    public boolean isEnableCashOnDelivery() {
        return enableCashOnDelivery;
    }

    public void setEnableCashOnDelivery(boolean enableCashOnDelivery) {
        this.enableCashOnDelivery = enableCashOnDelivery;
    }

    /**
     * Converts on every call: true only when NumberUtils.toInt of the stored text yields exactly
     * 1, so a result of 0 or 2 gives false; what null or non-numeric text yields is decided by
     * NumberUtils.
     */
    public boolean isEnableWechatpay() {
        return NumberUtils.toInt(enableWechatpay) == 1;
    }

    public void setEnableWechatpay(String enableWechatpay) {
        this.enableWechatpay = enableWechatpay;
    }

    public boolean isEnableAlipay() {
        return enableAlipay;
    }

    public void setEnableAlipay(boolean enableAlipay) {
        this.enableAlipay = enableAlipay;
    }

    public boolean isEnableLakalaPay() {
        return enableLakalaPay;
    }

    public void setEnableLakalaPay(boolean enableLakalaPay) {
        this.enableLakalaPay = enableLakalaPay;
    }

    public boolean isEnableOnlineBankPay() {
        return enableOnlineBankPay;
    }

    public void setEnableOnlineBankPay(boolean enableOnlineBankPay) {
        this.enableOnlineBankPay = enableOnlineBankPay;
    }

    public boolean isEnableUnionPay() {
        return enableUnionPay;
    }

    public void setEnableUnionPay(boolean enableUnionPay) {
        this.enableUnionPay = enableUnionPay;
    }

    public int getBusinessAppType() {
        return businessAppType;
    }

    public void setBusinessAppType(int businessAppType) {
        this.businessAppType = businessAppType;
    }

    public int getBusinessAccountType() {
        return businessAccountType;
    }

    public void setBusinessAccountType(int businessAccountType) {
        this.businessAccountType = businessAccountType;
    }

    public String getIsEnableDepositGuyGiftPacks() {
        return isEnableDepositGuyGiftPacks;
    }

    public void setIsEnableDepositGuyGiftPacks(String isEnableDepositGuyGiftPacks) {
        this.isEnableDepositGuyGiftPacks = isEnableDepositGuyGiftPacks;
    }

    public boolean isEnableDepositGuyGiftPacks() {
        return enableDepositGuyGiftPacks;
    }

    public void setEnableDepositGuyGiftPacks(boolean enableDepositGuyGiftPacks) {
        this.enableDepositGuyGiftPacks = enableDepositGuyGiftPacks;
    }
}
