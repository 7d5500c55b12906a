package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.ArrayList;

public class SwitchStoreListBean implements Serializable {
    private String storeList;
    private ArrayList<SwitchStoreBean> serviceStoreList;

    public String getStoreList() {
        return storeList;
    }

    public void setStoreList(String storeList) {
        this.storeList = storeList;
    }

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }

    public void setServiceStoreList(ArrayList<SwitchStoreBean> serviceStoreList) {
        this.serviceStoreList = serviceStoreList;
    }
}
