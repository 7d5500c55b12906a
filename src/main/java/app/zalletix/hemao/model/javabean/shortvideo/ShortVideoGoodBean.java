/*
 * Holds the product tied to a short video: local item id, title, picture and price, all Strings
 * with no logic. ShortVideoGoodsListBean holds a list of these, and ShortVideoBean holds one.
 */
package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;

/**
 * 短视频里带的商品：播放页的商品浮层显示它
 */
public class ShortVideoGoodBean implements Serializable {
    private String localItemId;
    private String title;
    private String picUrl;
    /**
     * Price is display text, so parse it before any arithmetic.
     */
    private String price;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
