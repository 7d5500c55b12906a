/*
 * Describes a card area: a shop name and logo, a title, a list of SearchCardBean.cardListBean
 * cards and a total count as a String. It reuses the card entry type nested in SearchCardBean, so
 * changes to that nested class change what this list holds.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardAreaDefaultListBean implements Serializable {
    /**
     * Shop name and logo are display strings, set independently of the cards.
     */
    private String tmallShopName;
    private String tmallShopLogo;
    private String title;
    private List<SearchCardBean.cardListBean> cardList;
    private String total;

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchCardBean.cardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<SearchCardBean.cardListBean> cardList) {
        this.cardList = cardList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
