/*
 * Holds four Strings, a payment code, a QR code URL, a barcode URL and an account amount, each
 * with a plain getter and setter. The amount is text, so callers parse it before any arithmetic,
 * and unset fields stay null.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;

public class ScanPayCodeBean implements Serializable {
    private String paymentCode;
    private String qrCodeUrl;
    private String barCodeUrl;
    private String accountAmount;

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }
}
