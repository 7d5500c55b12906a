/*
 * Mutable holder for the product card's title, subtitle, thumbnail link, product link and the
 * udesk Product it stands for. Every field starts null and is filled through its own setter in any
 * order.
 */
package com.sylarix.udesk.model;

import udesk.core.model.Product;

/** The product card shown at the top of the chat screen. */
public class UdeskCommodityItem {
    private String title;
    private String subTitle;
    private String thumbHttpUrl;
    private String commodityUrl;
    private Product product;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
