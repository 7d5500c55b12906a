/*
 * Holds one recommendation entry's display and pricing data, with every field a string that has no
 * default or check. As a ShopCartBaseBean subtype it overrides two methods with constants: an item
 * type of 99 and a span size. This lets a list that mixes cart rows with recommendation rows tell
 * them apart. RecommHeadBean supplies 98 for the matching title row, and RecommRequestBean carries
 * a list of these beans with a total.
 */
package app.zalletix.hemao.model.javabean.shopcart;

/**
 * 购物车下方的推荐商品，占网格的一列
 */
public class RecommBean extends ShopCartBaseBean {
    private String picUrl;
    private String localItemId;
    private String title;
    /**
     * price and memberPrice are independent strings. Nothing here checks which is lower, and both
     * need parsing before arithmetic.
     */
    private String price;
    private String memberPrice;
    /**
     * Flags such as isPreSale and itemStatus are strings, not booleans or ints, so any test must
     * compare the text exactly. No helper converts them the way ShopItem does for its flag.
     */
    private String isPreSale;
    private String country;
    private String flagIconUrl;
    /**
     * discount and discountLabel are separate fields, as are reducePrice and reducePriceLabel. A
     * label is not derived from its value, so the two can disagree.
     */
    private String discount;
    private String itemStatus;
    private String itemTradeType;
    private String reducePrice;
    private String reducePriceLabel;
    private String discountLabel;
    private String memberPriceLabel;
    private String sviplabel;
    private String videoIconUrl;
    /**
     * supplierItemId is kept apart from localItemId, and nothing links or checks the two.
     */
    private String supplierItemId;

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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getSviplabel() {
        return sviplabel;
    }

    public void setSviplabel(String sviplabel) {
        this.sviplabel = sviplabel;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    public String getSupplierItemId() {
        return supplierItemId;
    }

    public void setSupplierItemId(String supplierItemId) {
        this.supplierItemId = supplierItemId;
    }

    @Override
    public int getSpanSize() {
        // This span is the same constant for every recommendation, whatever its fields hold, so
        // all entries get the same span.
        return 1;
    }

    @Override
    public int getItemType() {
        // 99 must stay different from RecommHeadBean's 98, or the title row and the item rows
        // could not be told apart by type.
        return 99;
    }
}
