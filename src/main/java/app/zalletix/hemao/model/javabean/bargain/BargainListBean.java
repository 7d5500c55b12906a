package app.zalletix.hemao.model.javabean.bargain;

import java.io.Serializable;

public class BargainListBean implements Serializable {
    private String bargainList;
    private String total;

    public String getBargainList() {
        return bargainList;
    }

    public void setBargainList(String bargainList) {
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
