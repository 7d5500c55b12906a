package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class CardContentListBean implements Serializable {
    private String cardCanUseServiceList;
    private String total;

    public String getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(String cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
