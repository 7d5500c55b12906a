package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class MyOnceCardPay implements Serializable {
    private String paymentTitle;
    private String serviceList;
    private String serviceNum;
    private String paymentSubTitle;

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public String getServiceList() {
        return serviceList;
    }

    public void setServiceList(String serviceList) {
        this.serviceList = serviceList;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getPaymentSubTitle() {
        return paymentSubTitle;
    }

    public void setPaymentSubTitle(String paymentSubTitle) {
        this.paymentSubTitle = paymentSubTitle;
    }
}
