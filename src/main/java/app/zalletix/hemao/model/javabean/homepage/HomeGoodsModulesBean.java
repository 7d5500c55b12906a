/*
 * Models one goods module: module id, title and icon, display flags, an item count and an embedded
 * ad (picture, height, type, link), plus a list of nested ModularData goods entries. The outer
 * bean and each ModularData are separate Serializable objects, linked only through
 * modularDataList. No method does more than read or write a field, so every rule about the values
 * lies with whoever fills or reads them.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsModulesBean implements Serializable {
    private String modularId;
    /**
     * An int flag rather than a boolean; it defaults to 0 when the field is absent, so 0 and unset
     * cannot be told apart.
     */
    private int isShowMore;
    /**
     * Stored apart from modularDataList and never checked against it, so it need not equal the
     * list size; code that shows a count has to choose which one it uses.
     */
    private int itemTotal;
    private String modularIcon;
    private String modularTitle;
    private int isShowShoppingCart;
    /**
     * Elements use this class's own nested ModularData, not HomeServiceModulesBean.ModularData.
     * Both share the simple name, so code that touches both has to qualify one with its outer
     * class.
     */
    private List<ModularData> modularDataList;
    /**
     * An int here, while HomeServiceModulesBean stores the same property as a float, so a value
     * copied from there to here loses any fraction.
     */
    private int advertisementHeight;
    private String advertisementPicUrl;
    private String linkId;
    private int advertisementType;
    private String linkValue;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * One goods entry in the module list; it is static, so it can be built and serialized without
     * an outer HomeGoodsModulesBean instance.
     */
    public static class ModularData implements Serializable {
        /**
         * localItemId is an int while supplierItemId is a String; the two are kept apart, and
         * either may hold its unset default (0 or null).
         */
        private int localItemId;
        private String supplierItemId;
        /**
         * isPreSale, itemStatus and, further down, itemTradeType are int codes that default to 0
         * when unset; this class assigns no meaning to any value.
         */
        private int isPreSale;
        private int itemStatus;
        private String memberPriceLabel;
        private String sviplabel;
        /**
         * Prices are doubles, so sums and comparisons carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format them before showing or comparing.
         */
        private double memberPrice;
        private double price;
        /**
         * discount is a String next to double prices, so deriving a percentage or amount from it
         * needs parsing and a null check first.
         */
        private String discount;
        private String reducePriceLabel;
        private String picUrl;
        private String title;
        private int itemTradeType;
        private String videoIconUrl;

        public int getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(int localItemId) {
            this.localItemId = localItemId;
        }

        public String getSupplierItemId() {
            return supplierItemId;
        }

        public void setSupplierItemId(String supplierItemId) {
            this.supplierItemId = supplierItemId;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
            this.isPreSale = isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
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

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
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

        public int getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(int itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }
    }
}
