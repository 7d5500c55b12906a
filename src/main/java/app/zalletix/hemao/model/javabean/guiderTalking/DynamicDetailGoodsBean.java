/*
 * One product linked from a post detail, kept as title, price, picture URL and item id;
 * DynamicDetailBean holds these in an array. The price stays text, unlike the double prices of the
 * group-buy goods.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailGoodsBean implements Serializable {
    private String title;
    private String price;
    private String picUrl;
    private String localItemId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }
}
