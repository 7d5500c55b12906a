/*
 * One product attached to a post in the post list, with picture, title, promotion price and item
 * id. The price is kept as text and returned unchanged, so any arithmetic on it needs parsing
 * first. GuiderTalkingDynamicItemBean holds these in an ArrayList.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicGoodsBean implements Serializable {
    private String picUrl;
    private String title;
    private String promotionPrice;
    private String localItemId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }
}
