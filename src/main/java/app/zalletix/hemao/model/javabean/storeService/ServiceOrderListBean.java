/*
 * Holds one page of service orders together with a total count given as a string.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderListBean implements Serializable {
    private List<ServiceOrderDetailBean> serviceOrderList;
    /**
     * total is text kept apart from the list, so it need not equal the list's size.
     */
    private String total;

    public List<ServiceOrderDetailBean> getServiceOrderList() {
        return serviceOrderList;
    }

    public void setServiceOrderList(List<ServiceOrderDetailBean> serviceOrderList) {
        this.serviceOrderList = serviceOrderList;
    }
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
