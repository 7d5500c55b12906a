/*
 * Represents one cart line item: ids for the cart entry, product, SKU and store, display text and
 * picture, price, quantity and stock, all kept as Strings as received. The only logic is the
 * selection getter, which turns the stored text into a boolean on each read through
 * NumberUtils.toInt.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class ShopCartGoodsBean implements Serializable {
    /**
     * Raw selection text. Read it only through getIsSelected, which exposes a boolean even though
     * the setter takes a String.
     */
    private String isSelected;
    /**
     * Quantity and stock are text, so compare them only after parsing, because in string order
     * "10" comes before "9".
     */
    private String itemNum;
    private String itemCartId;
    private String isPromotion;
    private String title;
    private String picUrl;
    private String price;
    private String productSKU;
    private String stockNum;
    private String localItemId;
    private String skuId;
    private String storeId;
    private String promotionTitle;

    /**
     * Returns true only when the parsed value equals 1, so "1" reads as selected, "0" reads as not
     * selected, and any other parsed number also gives false.
     */
    public boolean getIsSelected() {
        return NumberUtils.toInt(isSelected) == 1;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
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

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }
}
