/*
 * Carries the SKU data for one product detail page: the property groups, the per-SKU item records
 * and the SKU-id mappings. It also holds prices, stock, purchase limits, promotion, group-buy,
 * bargain, delivery and processing data for the product as a whole. Because it extends LitePal's
 * DataSupport, an instance is a LitePal model object that can be saved to and queried from
 * LitePal's SQLite store, and it is also Serializable. Every accessor only stores or returns a
 * field; no value is checked, derived or kept in step with another.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs every non-null object reachable from these fields,
 * including array and list elements, to be serializable.
 */
public class ProSkuInfoBean extends DataSupport implements Serializable {
    /**
     * skuProps, itemInfoList and ppathIdMap are arrays, while deliveryTypeList and processingList
     * are lists. Every getter returns the stored object itself, so editing a returned array or
     * list edits this bean.
     */
    private ProSkuPropsBean[] skuProps;
    private String localItemId;
    private int businessType;
    private String bargainPrice;
    /**
     * Each ProSkuItemInfoBean and each ProPpathIdMapBean carries a skuId, the only field the two
     * arrays share. That id is therefore the only shown key for pairing an entry of one array with
     * an entry of the other.
     */
    private ProSkuItemInfoBean[] itemInfoList;
    private String nextDayAddress;
    private String picUrl;
    /**
     * This storeCount and each item record's quantity are separate fields, and nothing here copies
     * one into the other.
     */
    private int storeCount;
    private int minItemBuyNum;
    /**
     * Several counts are strings, such as promotionLimitQuantity, promotionEnableBuyItemNum,
     * promotionBuyItemNum, groupBuyItemNum and otherStockCount. Others, such as limitQuantity,
     * minItemBuyNum and buyItemNum, are ints. Comparing the two kinds needs a parse step, and the
     * string ones may be null.
     */
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private String promotionEnableBuyItemNum;
    /**
     * isPromotion, isCrossBorderProduct, isPreSale, itemStatus, stockType and businessType are
     * ints, not booleans. The code gives their values no meaning, and each reads 0 until set.
     */
    private int isPromotion;
    private int buyItemNum;
    private String vipPrice;
    private String promotionBuyItemNum;
    /**
     * Here shoppingCartNum is an int, whereas ProSkuItemInfoBean stores it as a string and
     * converts it in its getter, so copying between the two needs that conversion.
     */
    private int shoppingCartNum;
    private String regionCode;
    private String title;
    /**
     * All prices are kept as strings, including price, memberPrice, vipPrice, groupPrice and
     * bargainPrice. They are shown as received, and any arithmetic on them needs parsing first.
     */
    private String groupPrice;
    private String memberPrice;
    private String svipLabel;
    private String levelName;
    private String price;
    private String stockName;
    private String stockTypeName;
    private List<DeliveryTypeBean> deliveryTypeList;
    private int stockType;
    private String otherStockCount;
    private String exchangePoint;
    /**
     * limitQuantity and groupLimitQuantity are primitives, so 0 is both the unset value and a
     * possible real limit, and the bean alone cannot tell them apart.
     */
    private int limitQuantity;
    private int groupLimitQuantity;
    private String groupBuyItemNum;
    private String maxCrossBorderProductAmount;
    private int isCrossBorderProduct;
    private String buyMultiItemTips;
    private String processingTitle;
    /**
     * Each entry maps one skuPropsGroup string to a skuId. ProPpathIdMapBean.groupHolds tests
     * whether a group contains a given property pair without a shorter pair such as "1:1" matching
     * "1:10".
     */
    private ProPpathIdMapBean[] ppathIdMap;
    /**
     * processingList and processingTitle are set separately, so a title may be present with a null
     * or empty list, or the reverse.
     */
    private List<ProProcessingBean> processingList;
    private String bargainType;
    /**
     * bargainType, bargainId and groupActivityId are strings set independently of bargainPrice and
     * groupPrice. Nothing here checks that a price and its id are present together.
     */
    private String bargainId;
    private String groupActivityId;
    private int itemStatus;
    private int isPreSale;

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * Returns the stored array itself, which is null until setItemInfoList is called, so iterating
     * it needs a null check.
     */
    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public String getNextDayAddress() {
        return nextDayAddress;
    }

    public void setNextDayAddress(String nextDayAddress) {
        this.nextDayAddress = nextDayAddress;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getPromotionBuyItemNum() {
        return promotionBuyItemNum;
    }

    public void setPromotionBuyItemNum(String promotionBuyItemNum) {
        this.promotionBuyItemNum = promotionBuyItemNum;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public String getOtherStockCount() {
        return otherStockCount;
    }

    public void setOtherStockCount(String otherStockCount) {
        this.otherStockCount = otherStockCount;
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

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public String getProcessingTitle() {
        return processingTitle;
    }

    public void setProcessingTitle(String processingTitle) {
        this.processingTitle = processingTitle;
    }

    /**
     * Returns the stored array, which is null until setPpathIdMap is called; entries keep whatever
     * order they were set in.
     */
    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public List<ProProcessingBean> getProcessingList() {
        return processingList;
    }

    public void setProcessingList(List<ProProcessingBean> processingList) {
        this.processingList = processingList;
    }

    public String getBargainType() {
        return bargainType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }
}
