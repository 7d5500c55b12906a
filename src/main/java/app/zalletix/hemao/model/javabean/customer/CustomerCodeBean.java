/*
 * Holds three texts, customerCode, paymentCodeTips and bottomLabel, together with two on/off
 * switches; the accessors store and return the fields unchanged.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

public class CustomerCodeBean implements Serializable {
    private String customerCode;
    private String paymentCodeTips;
    private String bottomLabel;
    /**
     * Both switches are primitive booleans, so a new bean reads false for each until its setter
     * runs. Their getters use the get prefix rather than is.
     */
    private boolean isOpenScanCodePay;
    private boolean isOpenAccountBalance;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getPaymentCodeTips() {
        return paymentCodeTips;
    }

    public void setPaymentCodeTips(String paymentCodeTips) {
        this.paymentCodeTips = paymentCodeTips;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public void setBottomLabel(String bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public boolean getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(boolean isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    public boolean getIsOpenAccountBalance() {
        return isOpenAccountBalance;
    }

    public void setIsOpenAccountBalance(boolean isOpenAccountBalance) {
        this.isOpenAccountBalance = isOpenAccountBalance;
    }
}
