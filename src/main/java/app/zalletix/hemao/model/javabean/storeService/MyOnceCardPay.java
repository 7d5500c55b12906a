/*
 * Holds a payment title and subtitle, a service count kept as a String, and a list of ServiceCode
 * entries. It has no logic.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class MyOnceCardPay implements Serializable {
    private String paymentTitle;
    /**
     * ServiceCode is neither nested nor imported here, so it resolves from this package.
     * serviceNum is stored apart from this list, and nothing keeps the two in step.
     */
    private List<ServiceCode> serviceList;
    private String serviceNum;
    private String paymentSubTitle;

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public List<ServiceCode> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceCode> serviceList) {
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
