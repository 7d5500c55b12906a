/*
 * Pairs a list of SubbranchInfoBean stores, taken from the found package, with a total count kept
 * as a String. It has no logic of its own.
 */
package app.zalletix.hemao.model.javabean.storeService;

import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import java.io.Serializable;
import java.util.List;

public class CardApplyStoreBean implements Serializable {
    private List<SubbranchInfoBean> storeList;
    /**
     * Text count; parse it before comparing it with the list size.
     */
    private String total;

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
