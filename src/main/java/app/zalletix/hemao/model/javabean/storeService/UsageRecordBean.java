package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class UsageRecordBean implements Serializable {
    private List<AcountConsumptionBean> acountConsumptionList;
    private String total;

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public void setAcountConsumptionList(List<AcountConsumptionBean> acountConsumptionList) {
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
