package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class UsageRecordBean implements Serializable {
    private String acountConsumptionList;
    private String total;

    public String getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public void setAcountConsumptionList(String acountConsumptionList) {
        this.acountConsumptionList = acountConsumptionList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class AcountConsumptionBean implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
