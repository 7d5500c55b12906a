/*
 * Shared base for list items such as goods: it holds an id, a picture URL and a title, plus a
 * price kept as the string received. Subclasses must turn that string into a double through
 * getPrice, and the price field is protected so they can read it directly.
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;

/**
 * 商品等列表项的公共字段
 */
public abstract class BaseBean implements Serializable {
    protected String price;
    private String id;
    private String picUrl;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public abstract double getPrice();

    public void setPrice(String price) {
        this.price = price;
    }
}
