/*
 * Holds a page of usage records, each a nested AcountConsumptionBean with order id, service name,
 * use time and store name as strings, plus a total given as text. The setters accept any value,
 * null included.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class UsageRecordBean implements Serializable {
    private List<AcountConsumptionBean> acountConsumptionList;
    /**
     * total is kept apart from the list and need not match its size.
     */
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

    /**
     * Static nested, so entries are built without an outer UsageRecordBean.
     */
    public static class AcountConsumptionBean implements Serializable {
        private String orderId;
        private String serviceName;
        /**
         * useTime is text; no date format is parsed or checked here.
         */
        private String useTime;
        private String storeName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
