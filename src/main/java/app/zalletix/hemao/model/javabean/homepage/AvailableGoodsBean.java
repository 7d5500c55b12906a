/*
 * Describes one available product: title, member price, SKU text, quantity, picture, item id and
 * SKU id, all kept as strings and returned unchanged. Price and quantity are text, so any
 * arithmetic on them has to parse them first, and a missing value stays null rather than 0.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class AvailableGoodsBean implements Serializable {
    private String title;
    private String memberPrice;
    /**
     * productSKU and skuId are separate strings; nothing here derives one from the other.
     */
    private String productSKU;
    private String num;
    private String picUrl;
    private String localItemId;
    private String skuId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
