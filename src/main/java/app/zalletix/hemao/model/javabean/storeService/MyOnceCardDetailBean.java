package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class MyOnceCardDetailBean implements Serializable {

    public static class CardCanUseServiceBean implements Serializable {
        private String serviceName;
        private String times;
        private String outSaleTips;
        private String serviceId;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getOutSaleTips() {
            return outSaleTips;
        }

        public void setOutSaleTips(String outSaleTips) {
            this.outSaleTips = outSaleTips;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
