/*
 * Holds two lists of SwitchStoreBean, one declared as List and one as ArrayList, with plain
 * accessors and no logic.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwitchStoreListBean implements Serializable {
    private List<SwitchStoreBean> storeList;
    /**
     * Typed as ArrayList, so its setter accepts only that class; a list from List.of or
     * Arrays.asList must be wrapped in new ArrayList first.
     */
    private ArrayList<SwitchStoreBean> serviceStoreList;

    public List<SwitchStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SwitchStoreBean> storeList) {
        this.storeList = storeList;
    }

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }

    public void setServiceStoreList(ArrayList<SwitchStoreBean> serviceStoreList) {
        this.serviceStoreList = serviceStoreList;
    }
}
