/*
 * Holds a wallet summary as text: the balance, a tips line and four on/off switches. Every field
 * is a String and no accessor converts anything, so callers decide how to parse the switches and
 * format the amount.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

public class MyWalletBean implements Serializable {
    /**
     * Kept as text, so the balance comes back exactly as set, with no rounding.
     * NewCustomerMineInfoBean holds its accountAmount as a double instead.
     */
    private String accountAmount;
    /**
     * The switches here are strings, unlike the booleans in CustomerCodeBean, so testing them
     * depends on comparing against the exact text the caller expects.
     */
    private String isOpenAccountBalancePwdPay;
    private String isOpenOnlineRecharge;
    private String isOpenRechargeableCard;
    private String accountBalanceTips;
    private String isOpenScanCodePay;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public void setAccountBalanceTips(String accountBalanceTips) {
        this.accountBalanceTips = accountBalanceTips;
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }
}
