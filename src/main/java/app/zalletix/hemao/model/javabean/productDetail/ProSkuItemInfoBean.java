/*
 * Holds the data of one SKU: its id, picture, several prices, stock count and name, purchase and
 * promotion limits, cart count, remark and value name. Apart from the cart count, every accessor
 * just stores or returns its field. The cart count is kept as the string it was set with and is
 * converted to an int through NumberUtils.toInt each time it is read. As a result the setter takes
 * a String while the getter returns an int.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class ProSkuItemInfoBean implements Serializable {
    private int limitQuantity;
    /**
     * skuId is the key shared with ProPpathIdMapBean and ProSkuIdInfoBean, and the setter stores
     * it without checking that any mapping uses it.
     */
    private String skuId;
    private String picUrl;
    /**
     * groupPrice, memberPrice, price and vipPrice are strings stored as received, so comparing or
     * summing them needs a parse step first.
     */
    private String groupPrice;
    private String memberPrice;
    private String svipLabel;
    private String price;
    private String levelName;
    /**
     * quantity is a primitive int and reads 0 until set, so a never-set record looks the same as
     * one set to 0.
     */
    private int quantity;
    private String stockName;
    private int minItemBuyNum;
    /**
     * As in ProSkuInfoBean, the promotion counts here are strings while limitQuantity,
     * minItemBuyNum and buyItemNum are ints.
     */
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private String promotionEnableBuyItemNum;
    private int isPromotion;
    private int buyItemNum;
    private String promotionBuyItemNum;
    private String vipPrice;
    /**
     * The cart count stays a string, so the exact text that was set is kept and only turned into a
     * number when read.
     */
    private String shoppingCartNum;
    private String remark;
    private String valueName;

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public void setMinItemBuyNum(int minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getPromotionEnableBuyItemNum() {
        return promotionEnableBuyItemNum;
    }

    public void setPromotionEnableBuyItemNum(String promotionEnableBuyItemNum) {
        this.promotionEnableBuyItemNum = promotionEnableBuyItemNum;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public String getPromotionBuyItemNum() {
        return promotionBuyItemNum;
    }

    public void setPromotionBuyItemNum(String promotionBuyItemNum) {
        this.promotionBuyItemNum = promotionBuyItemNum;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getShoppingCartNum() {
        // The conversion runs on every call and nothing is cached. How null or non-numeric text is
        // handled depends on NumberUtils.toInt.
        return NumberUtils.toInt(shoppingCartNum);
    }

    /**
     * The setter type is String and the getter type is int, so a value read from this bean cannot
     * be passed straight back here; it must be turned into a string first.
     */
    public void setShoppingCartNum(String shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
