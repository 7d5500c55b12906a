/*
 * Gathers the data of one item in a single flat serializable bean, together with a nested type for
 * group entries. The data covers identity and store fields, prices and commission text, bargain
 * and group fields with their times, tax and country fields, pictures and video, labels, delivery
 * options, SKU arrays, limits and brand fields. No method derives anything; each accessor reads or
 * writes one field. Any relation between fields, such as price against member price, start against
 * end time, or counts against lists, is kept only by whoever fills the bean. Unset fields read
 * null, 0 or false.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;
import java.util.List;

public class ProDetailBean implements Serializable {
    /**
     * localItemId and storeNo are Strings while businessId is an int, so an id missing from the
     * source reads null for the first two and 0 for the third.
     */
    private String localItemId;
    private String storeNo;
    private int businessId;
    /**
     * itemType and itemTradeType are separate int codes; no method here maps either to a meaning,
     * and a 0 may be either an unset field or a real code 0.
     */
    private int itemType;
    /**
     * An int flag, not a boolean, so a check must compare it with a number; it is independent of
     * maxCrossBorderProductAmount, which is text.
     */
    private int isCrossBorderProduct;
    private String groupActivityId;
    /**
     * groupList holds ProDetailGroupBean entries defined at the end of this class; the getter
     * hands back the live list, so changes made through it alter this bean.
     */
    private List<ProDetailGroupBean> groupList;
    /**
     * title is independent of shareGroupTitle and posterSellPoint; no setter copies one into
     * another.
     */
    private String title;
    /**
     * All price-like values here (memberPrice, price, marketPrice, bargainPrice, groupPrice,
     * commission, taxFee) are Strings. Callers must parse them before comparing, and a null string
     * means no value rather than zero.
     */
    private String memberPrice;
    private String picUrl;
    private String price;
    /**
     * bargainId, bargainDetailId, bargainType and bargainLabel are Strings set one by one; a null
     * or empty bargainId does not clear the other bargain fields.
     */
    private String bargainId;
    /**
     * Each entry is a DeliveryTypeBean, which can itself hold a nested list of DeliveryTypeBean,
     * so walking this list may need to go deeper than one level.
     */
    private List<DeliveryTypeBean> deliveryTypeList;
    private String bargainType;
    /**
     * A null videoUrl means none was set; nothing here checks that it is a well-formed URL, and
     * the same holds for every Url field in this bean.
     */
    private String videoUrl;
    /**
     * Kept as text along with commission, commissionTips and commissionPer; the bean holds no rule
     * linking these four, so each must be set on its own.
     */
    private String commissionShowMode;
    /**
     * bargainStartTime, bargainEndTime, serverTime and groupStartTime are all unparsed Strings;
     * comparing any two requires parsing both in the same format first.
     */
    private String bargainStartTime;
    private String serverTime;
    /**
     * storeCount is an int defaulting to 0, whereas saleNum, groupNum and surplusNum are Strings,
     * so counts in this bean come in both forms.
     */
    private int storeCount;
    /**
     * A String count, separate from the int storeCount; nothing here keeps it in step with
     * bargainDetailId or bargainId.
     */
    private String surplusBagainActivityNum;
    private String bargainDetailId;
    private String commission;
    private String marketPrice;
    private String itemDetailPosterUrl;
    private String promotionDiscountTips;
    private String publicZonePicUrl;
    private String bottomPublicZonePicUrl;
    private String posterSellPoint;
    private String bargainPrice;
    private String sellPointTips;
    private String bargainLabel;
    /**
     * A primitive boolean that stays false until setBottomPrice(true) runs, unlike the text or int
     * flags elsewhere in this bean.
     */
    private boolean bottomPrice;
    private String commissionTips;
    private int itemTradeType;
    /**
     * itemTaxTips, taxFee, country, countryId and flagIconUrl are separate Strings; none is
     * derived from isCrossBorderProduct, so they may be filled even when that flag is 0.
     */
    private String itemTaxTips;
    private String flagIconUrl;
    private String country;
    private String taxFee;
    /**
     * picsPathList is a String array, not a List. getPicsPathList returns that same array, so
     * writing into it changes the bean, and a missing value is null rather than an empty array.
     */
    private String[] picsPathList;
    private String countryId;
    /**
     * The label and levelName are text kept apart from memberPrice; nothing here formats a price
     * into a label.
     */
    private String memberPriceLabel;
    private String groupType;
    private String bargainEndTime;
    private String groupPrice;
    private String commissionPer;
    /**
     * Elements are ItemLabelBean icon-and-name pairs; serializing the bean requires the runtime
     * list to be serializable.
     */
    private List<ItemLabelBean> itemLabelList;
    /**
     * Declared as one String, not a collection, so any splitting into entries happens outside this
     * class.
     */
    private String itemServiceTipsList;
    /**
     * isHasSku, isPromotion, isPreSale, isShowQuickDelivery, isShowNextDayService,
     * isShowPackageItem and hasLike are int flags; each reads 0 when the source omits it.
     */
    private int isHasSku;
    private String promotionTag;
    private String groupDetailPosterUrl;
    private String saleNum;
    private int isPromotion;
    /**
     * isPreSale and preSaleStatus are separate ints with separate setters; nothing here forces
     * preSaleStatus to be 0 when isPreSale is 0.
     */
    private int isPreSale;
    private String expectDeliverGoodsTime;
    /**
     * Each show flag comes with its own text (quickDeliveryTitle, nextDayServiceTitle and
     * nextDayServiceTips). Setting a flag does not fill its text, which stays null until set.
     */
    private int isShowQuickDelivery;
    private String quickDeliveryTitle;
    private int isShowNextDayService;
    private String nextDayServiceTitle;
    private String nextDayServiceTips;
    private int isShowPackageItem;
    private int hasLike;
    /**
     * businessMobile and businessName are Strings kept separate from the int businessId; no lookup
     * links them.
     */
    private String businessMobile;
    private int preSaleStatus;
    /**
     * Unlike the int flags around it, isSupplierItem is a String, so it is tested by string
     * comparison and is null when unset.
     */
    private String isSupplierItem;
    /**
     * groupStauts is an int, kept apart from groupType, which is a String; a group status of 0
     * cannot be told apart from an unset value.
     */
    private int groupStauts;
    private String groupNum;
    private String groupStartTime;
    /**
     * Returned by reference like the other lists; a null list and an empty one are distinct states
     * here.
     */
    private List<String> belongIndustryList;
    /**
     * surplusNum and groupDetailId here are the bean's own; each ProDetailGroupBean in groupList
     * carries its own surplusNum, and nothing keeps them in step.
     */
    private String surplusNum;
    private String groupDetailId;
    /**
     * The three share fields (title, summary, image URL) are set independently; none falls back to
     * title or picUrl when null.
     */
    private String shareGroupTitle;
    private String shareGroupSummary;
    private String shareGroupImageUrl;
    /**
     * groupLimitQuantity and limitQuantity are separate int limits, both 0 when unset, and no
     * setter checks them against storeCount or against each other.
     */
    private int groupLimitQuantity;
    private String groupBuyItemNum;
    private String businessName;
    /**
     * ppathIdMap, itemInfoList and skuProps are plain arrays returned as stored, so writes into a
     * returned array change this bean; nothing here checks that the three agree in length or
     * content.
     */
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;
    private String stockTypeName;
    /**
     * maxCrossBorderProductAmount, levelName, exchangePoint and stockTypeName are text;
     * exchangePoint in particular must be parsed before use as a number.
     */
    private String maxCrossBorderProductAmount;
    private String levelName;
    private String exchangePoint;
    private int limitQuantity;
    /**
     * proStatus is an int code with no mapping here; like the other ints it reads 0 until set.
     */
    private int proStatus;
    private ProSkuPropsBean[] skuProps;
    /**
     * The brand fields are declared here, but their accessors follow the nested ProDetailGroupBean
     * near the end of the class; they still belong to the outer bean.
     */
    private String brandId;
    private String brandName;
    private String brandLogo;

    /**
     * Each getter in this class returns the field as stored, with no copy or default, so a null
     * here means the source gave no value.
     */
    public String getLocalItemId() {
        return localItemId;
    }

    /**
     * Setters store the argument unchecked; passing null clears the field, and no setter updates
     * any other field.
     */
    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public List<ProDetailGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupBean> groupList) {
        this.groupList = groupList;
    }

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

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getBargainType() {
        return bargainType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCommissionShowMode() {
        return commissionShowMode;
    }

    public void setCommissionShowMode(String commissionShowMode) {
        this.commissionShowMode = commissionShowMode;
    }

    public String getBargainStartTime() {
        return bargainStartTime;
    }

    public void setBargainStartTime(String bargainStartTime) {
        this.bargainStartTime = bargainStartTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getSurplusBagainActivityNum() {
        return surplusBagainActivityNum;
    }

    public void setSurplusBagainActivityNum(String surplusBagainActivityNum) {
        this.surplusBagainActivityNum = surplusBagainActivityNum;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getItemDetailPosterUrl() {
        return itemDetailPosterUrl;
    }

    public void setItemDetailPosterUrl(String itemDetailPosterUrl) {
        this.itemDetailPosterUrl = itemDetailPosterUrl;
    }

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public void setPromotionDiscountTips(String promotionDiscountTips) {
        this.promotionDiscountTips = promotionDiscountTips;
    }

    public String getPublicZonePicUrl() {
        return publicZonePicUrl;
    }

    public void setPublicZonePicUrl(String publicZonePicUrl) {
        this.publicZonePicUrl = publicZonePicUrl;
    }

    public String getBottomPublicZonePicUrl() {
        return bottomPublicZonePicUrl;
    }

    public void setBottomPublicZonePicUrl(String bottomPublicZonePicUrl) {
        this.bottomPublicZonePicUrl = bottomPublicZonePicUrl;
    }

    public String getPosterSellPoint() {
        return posterSellPoint;
    }

    public void setPosterSellPoint(String posterSellPoint) {
        this.posterSellPoint = posterSellPoint;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public String getBargainLabel() {
        return bargainLabel;
    }

    public void setBargainLabel(String bargainLabel) {
        this.bargainLabel = bargainLabel;
    }

    public boolean isBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(boolean bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    public String getCommissionTips() {
        return commissionTips;
    }

    public void setCommissionTips(String commissionTips) {
        this.commissionTips = commissionTips;
    }

    public int getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(int itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public void setItemTaxTips(String itemTaxTips) {
        this.itemTaxTips = itemTaxTips;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(String bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getCommissionPer() {
        return commissionPer;
    }

    public void setCommissionPer(String commissionPer) {
        this.commissionPer = commissionPer;
    }

    public List<ItemLabelBean> getItemLabelList() {
        return itemLabelList;
    }

    public void setItemLabelList(List<ItemLabelBean> itemLabelList) {
        this.itemLabelList = itemLabelList;
    }

    public String getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public void setItemServiceTipsList(String itemServiceTipsList) {
        this.itemServiceTipsList = itemServiceTipsList;
    }

    public int getIsHasSku() {
        return isHasSku;
    }

    public void setIsHasSku(int isHasSku) {
        this.isHasSku = isHasSku;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getGroupDetailPosterUrl() {
        return groupDetailPosterUrl;
    }

    public void setGroupDetailPosterUrl(String groupDetailPosterUrl) {
        this.groupDetailPosterUrl = groupDetailPosterUrl;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public int getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public void setIsShowQuickDelivery(int isShowQuickDelivery) {
        this.isShowQuickDelivery = isShowQuickDelivery;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public int getIsShowNextDayService() {
        return isShowNextDayService;
    }

    public void setIsShowNextDayService(int isShowNextDayService) {
        this.isShowNextDayService = isShowNextDayService;
    }

    public String getNextDayServiceTitle() {
        return nextDayServiceTitle;
    }

    public void setNextDayServiceTitle(String nextDayServiceTitle) {
        this.nextDayServiceTitle = nextDayServiceTitle;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }

    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    public void setIsShowPackageItem(int isShowPackageItem) {
        this.isShowPackageItem = isShowPackageItem;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public void setBusinessMobile(String businessMobile) {
        this.businessMobile = businessMobile;
    }

    public int getPreSaleStatus() {
        return preSaleStatus;
    }

    public void setPreSaleStatus(int preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }

    public String getIsSupplierItem() {
        return isSupplierItem;
    }

    public void setIsSupplierItem(String isSupplierItem) {
        this.isSupplierItem = isSupplierItem;
    }

    public int getGroupStauts() {
        return groupStauts;
    }

    public void setGroupStauts(int groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public List<String> getBelongIndustryList() {
        return belongIndustryList;
    }

    public void setBelongIndustryList(List<String> belongIndustryList) {
        this.belongIndustryList = belongIndustryList;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getShareGroupTitle() {
        return shareGroupTitle;
    }

    public void setShareGroupTitle(String shareGroupTitle) {
        this.shareGroupTitle = shareGroupTitle;
    }

    public String getShareGroupSummary() {
        return shareGroupSummary;
    }

    public void setShareGroupSummary(String shareGroupSummary) {
        this.shareGroupSummary = shareGroupSummary;
    }

    public String getShareGroupImageUrl() {
        return shareGroupImageUrl;
    }

    public void setShareGroupImageUrl(String shareGroupImageUrl) {
        this.shareGroupImageUrl = shareGroupImageUrl;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public String getGroupBuyItemNum() {
        return groupBuyItemNum;
    }

    public void setGroupBuyItemNum(String groupBuyItemNum) {
        this.groupBuyItemNum = groupBuyItemNum;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    /**
     * Static nested type for one entry of groupList. Being static, it needs no outer ProDetailBean
     * instance, and it implements Serializable so that the outer bean's list can be serialized
     * with it.
     */
    public static class ProDetailGroupBean implements Serializable {
        /**
         * All six fields, including the count and endTime, are Strings; endTime must be parsed
         * before it is compared with the outer serverTime.
         */
        private String groupHeadDetailId;
        private String groupId;
        private String headName;
        private String headPicUrl;
        private String surplusNum;
        private String endTime;

        public String getGroupHeadDetailId() {
            return groupHeadDetailId;
        }

        public void setGroupHeadDetailId(String groupHeadDetailId) {
            this.groupHeadDetailId = groupHeadDetailId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Returns brandId as set; it stays null even if brandName or brandLogo were filled, since the
     * three are set separately.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
