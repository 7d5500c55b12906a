/*
 * Describes a purchasable card: id, name, picture, price, validity tip and summary, plus the
 * services it covers as MyOnceCardDetailBean.CardCanUseServiceBean entries. Because it shares that
 * nested type, this bean and MyOnceCardDetailBean hold the same service rows with no conversion.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardDetailBean implements Serializable {
    /**
     * Identified by cardId here, while the owned card in MyOnceCardDetailBean uses cardNo, so the
     * two ids are separate fields.
     */
    private String cardId;
    private String cardName;
    private String cardPicUrl;
    /**
     * Price is display text, so parse it before any arithmetic.
     */
    private String price;
    private String validityTips;
    private String summary;
    private List<MyOnceCardDetailBean.CardCanUseServiceBean> cardCanUseServiceList;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public String getCardPicUrl() {
        return cardPicUrl;
    }

    public void setCardPicUrl(String cardPicUrl) {
        this.cardPicUrl = cardPicUrl;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
    public List<MyOnceCardDetailBean.CardCanUseServiceBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<MyOnceCardDetailBean.CardCanUseServiceBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }
}
