package app.zalletix.hemao.model.javabean.bargain;

import java.io.Serializable;
import java.util.List;

public class BargainListBean implements Serializable {
    private List<BargainListBeanItem> bargainList;
    private String total;

    public List<BargainListBeanItem> getBargainList() {
        return bargainList;
    }

    public void setBargainList(List<BargainListBeanItem> bargainList) {
        this.bargainList = bargainList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class BargainListBeanItem implements Serializable {
    }
}
