/*
 * Pairs a total with a list of SubbranchInfoBean stores.
 */
package app.zalletix.hemao.model.javabean.found;

import java.io.Serializable;
import java.util.List;

public class IntegralApplyStoreBean implements Serializable {
    /**
     * A string set apart from storeList; nothing keeps it equal to the list's size.
     */
    private String total;
    private List<SubbranchInfoBean> storeList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }
}
