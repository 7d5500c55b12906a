/*
 * Holds a service order's success data: title and payment tips, the service name, the balance
 * amount, and one ServiceCode per code. It also holds an order-level code with its QR and barcode
 * urls. All values are stored as received.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceSuccessInfoBean implements Serializable {
    private String title;
    private String paymentTips;
    private String paymentSubTips;
    private String serviceName;
    /**
     * An int here, while ServiceOrderCheckBean keeps its balance amount as a string, so moving a
     * value between them needs a parse or a format.
     */
    private int balanceOrderAmount;
    /**
     * Per-code entries, each with its own code and image urls, separate from the order-level code
     * below.
     */
    private ArrayList<ServiceCode> serviceCodeList;
    private String serviceOrderQrCodeUrl;
    private String serviceOrderBarCodeUrl;
    /**
     * The order-level code; its two url fields are set on their own and are not derived from it.
     */
    private String serviceOrderCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaymentTips() {
        return paymentTips;
    }

    public void setPaymentTips(String paymentTips) {
        this.paymentTips = paymentTips;
    }

    public String getPaymentSubTips() {
        return paymentSubTips;
    }

    public void setPaymentSubTips(String paymentSubTips) {
        this.paymentSubTips = paymentSubTips;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getBalanceOrderAmount() {
        return balanceOrderAmount;
    }

    public void setBalanceOrderAmount(int balanceOrderAmount) {
        this.balanceOrderAmount = balanceOrderAmount;
    }

    public ArrayList<ServiceCode> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(ArrayList<ServiceCode> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public String getServiceOrderQrCodeUrl() {
        return serviceOrderQrCodeUrl;
    }

    public void setServiceOrderQrCodeUrl(String serviceOrderQrCodeUrl) {
        this.serviceOrderQrCodeUrl = serviceOrderQrCodeUrl;
    }

    public String getServiceOrderBarCodeUrl() {
        return serviceOrderBarCodeUrl;
    }

    public void setServiceOrderBarCodeUrl(String serviceOrderBarCodeUrl) {
        this.serviceOrderBarCodeUrl = serviceOrderBarCodeUrl;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public void setServiceOrderCode(String serviceOrderCode) {
        this.serviceOrderCode = serviceOrderCode;
    }
}
