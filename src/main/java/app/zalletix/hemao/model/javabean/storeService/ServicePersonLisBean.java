/*
 * Holds the service persons that can be picked, each a nested ServicePersonBean with number, name,
 * picture url, remark and an int status. ServiceOrderCheckBean reuses the nested type for its own
 * list. createTest builds a sample list.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicePersonLisBean implements Serializable {
    private List<ServicePersonBean> servicePersonList;

    public List<ServicePersonBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<ServicePersonBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    /**
     * 调试用的示例数据：三位可选的服务人员
     */
    public ServicePersonLisBean createTest() {
        // Returns a new bean and leaves the receiver as it was.
        ServicePersonLisBean bean = new ServicePersonLisBean();
        // The list is set first, since the getter would otherwise return null to add.
        bean.setServicePersonList(new ArrayList<ServicePersonBean>());
        // Makes three entries: personNo "1" to "3", and names built from the same prefix plus the
        // number. status stays 0, and picUrl and remark stay null.
        for (int i = 1; i <= 3; i++) {
            ServicePersonBean person = new ServicePersonBean();
            person.setPersonNo(String.valueOf(i));
            person.setServicePersonName("服务人员" + i);
            bean.getServicePersonList().add(person);
        }
        return bean;
    }

    public static class ServicePersonBean implements Serializable {
        /**
         * status is an int with no meaning fixed in this class; 0 is what an unset bean holds.
         */
        private int status;
        private String personNo;
        private String picUrl;
        private String servicePersonName;
        private String remark;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPersonNo() {
            return personNo;
        }

        public void setPersonNo(String personNo) {
            this.personNo = personNo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
