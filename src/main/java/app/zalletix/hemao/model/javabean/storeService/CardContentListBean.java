/*
 * Pages through the services a card can be used for, reusing
 * MyOnceCardDetailBean.CardCanUseServiceBean as the entry type, with a total kept as a String.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardContentListBean implements Serializable {
    private List<MyOnceCardDetailBean.CardCanUseServiceBean> cardCanUseServiceList;
    /**
     * Text count, kept apart from the list's own size.
     */
    private String total;

    public List<MyOnceCardDetailBean.CardCanUseServiceBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<MyOnceCardDetailBean.CardCanUseServiceBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
