/*
 * Holds one service code with its QR and barcode image urls, service time and date tips, all as
 * strings set without checks. ServiceOrderDetailBean and ServiceSuccessInfoBean each keep an
 * ArrayList of these, one entry per code.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class ServiceCode implements Serializable {
    private String dateTips;
    private String serviceTime;
    private String serviceQrCodeUrl;
    private String serviceBarCodeUrl;
    /**
     * The code text itself; the two url fields are set separately, so nothing here keeps them in
     * step with it.
     */
    private String serviceCode;

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceQrCodeUrl() {
        return serviceQrCodeUrl;
    }

    public void setServiceQrCodeUrl(String serviceQrCodeUrl) {
        this.serviceQrCodeUrl = serviceQrCodeUrl;
    }

    public String getServiceBarCodeUrl() {
        return serviceBarCodeUrl;
    }

    public void setServiceBarCodeUrl(String serviceBarCodeUrl) {
        this.serviceBarCodeUrl = serviceBarCodeUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
