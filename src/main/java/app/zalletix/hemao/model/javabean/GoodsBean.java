/*
 * Describes one goods item as received: most fields are kept as strings, and the getters for
 * counts, flags, ids and prices convert them to int or double through NumberUtils each time they
 * are read. Text getters for prices format through one shared "0.00" DecimalFormat. That formatter
 * is transient and is rebuilt by readObject, so it exists again after Java deserialization.
 * Equality and hashing rest only on the goods name, local item id and shop id, so two beans that
 * differ only in price, stock or likes count as equal. The price field itself is inherited from
 * BaseBean.
 */
package app.zalletix.hemao.model.javabean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class GoodsBean extends BaseBean implements Serializable {

    private String hasLike;// 用户是否对商品点赞

    private String likeNum;// 已点赞的次数

    private String summary;// 描述

    private String nick = "";// 卖家昵称

    /**
     * Transient, so it is created again in readObject after Java deserialization.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Java serialization calls this instead of the plain field restore. defaultReadObject must run
     * first to fill every non-transient field. After that, df is rebuilt, because a transient
     * field comes back null and its field initializer does not run. Without this step,
     * getPromotionPrice, getMemberPriceText and getPriceText would throw NullPointerException on a
     * deserialized bean.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    private String goodsName = "";// 商品名称

    private String goodsDeS = "";// 商品规格描述

    private String localItemId = "";// 商品id

    private String tmallShopId = "";// 卖家id

    /**
     * The default is "0.0", unlike the "0.00" of the other prices, but getPromotionPrice still
     * shows "0.00" because it formats the converted value rather than returning the raw text.
     */
    private String promotionPrice = "0.0";

    private String commission = "0.00";// 佣金

    private String salesPrice = "0.00";// 商品销售价格

    private String memberPrice = "0.00";//会员价

    private String tmallShopName = "";// 店铺名称

    private String discount;//商品折扣标记

    private boolean recommend;

    private boolean publish;

    private String flag;// 标记

    private String stockNum;// 商品库存

    private String saleNum;//商品销售量

    private String isPreSale;//是否是预售

    private String minSaleNum;//最小购买量

    private String supplierItemId;

    private String svipLabel;

    private String range;

    private String itemNum;

    private String storeCount;

    private String isHasSku;// 是否有sku

    private String skuId;// skuId

    private String videoIconUrl;//视频缩略图URL地址

    private String memberPriceLabel;

    private String discountLabel;

    private String reducePriceLabel;//满减

    private String reducePrice;//减价

    private String updateTime;

    private String storeId;

    private String itemTradeType;

    private String itemStatus;

    private String itemType;

    public String getMinSaleNum() {
        return minSaleNum;
    }

    public void setMinSaleNum(String minSaleNum) {
        this.minSaleNum = minSaleNum;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * The string is stored exactly as the setter received it and is only converted here, on every
     * call. A caller therefore never sees the raw text, only the int.
     */
    public int getItemNum() {
        return NumberUtils.toInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getStoreCount() {
        return NumberUtils.toInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * The result is true only when the stored text converts to exactly 1: "1" gives true, while
     * "0" or "2" give false.
     */
    public boolean isHasSku() {
        return NumberUtils.toInt(isHasSku) == 1;
    }

    public void setIsHasSku(String isHasSku) {
        this.isHasSku = isHasSku;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    /**
     * 上/下架状态
     */
    public static final int GOODS_STATUS_SALE = 0;//上架
    public static final int GOODS_STATUS_UNSALE = 1;//下架
    public static final int GOODS_STATUS_SALE_OUT = 2;//售罄

    /**
     * A null label is turned into "", so callers can use the result without a null check. The
     * other label getters below return whatever was stored, null included.
     */
    public String getSvipLabel() {
        return svipLabel == null ? "" : svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    /**
     * Reads the same field as getRecommend, so either accessor gives the same answer.
     */
    public boolean isRecommend() {
        return recommend;
    }

    /**
     * The stored text is read back as an int by getIsPreSale, and as a yes/no by isPreSale.
     */
    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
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

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Use this for arithmetic and getMemberPriceText for display. Both start from the same
     * memberPrice string, whose default "0.00" converts to 0.0.
     */
    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getHasLike() {
        return NumberUtils.toInt(hasLike);
    }

    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return NumberUtils.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getSalesPrice() {
        return NumberUtils.toDouble(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
        return NumberUtils.toInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns display text rather than a number. For example, "12.5" becomes "12.50" and "3.456"
     * rounds to "3.46". Use getPromotionPriceInDouble when the value is needed for arithmetic.
     */
    public String getPromotionPrice() {
        return df.format(NumberUtils.toDouble(promotionPrice));
    }

    public double getPromotionPriceInDouble() {
        return NumberUtils.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockNum() {
        return NumberUtils.toInt(stockNum);
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDeS() {
        return goodsDeS;
    }

    public void setGoodsDeS(String goodsDeS) {
        this.goodsDeS = goodsDeS;
    }

    /**
     * A null field reads as "" here. equals and hashCode use the raw field, though, so a bean
     * holding null and one holding "" are unequal even though this getter gives the same result
     * for both.
     */
    public String getLocalItemId() {
        return localItemId == null ? "" : localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Overrides BaseBean so the inherited price text is returned as a double. setPrice stores the
     * text without checking it, so any conversion happens here.
     */
    @Override
    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Formats the converted member price to two decimals. For example, "99" gives "99.00".
     */
    public String getMemberPriceText() {
        return df.format(getMemberPrice());
    }

    /**
     * Formats the converted inherited price. The test data's "250" is shown as "250.00".
     */
    public String getPriceText() {
        return df.format(getPrice());
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSaleNum() {
        return NumberUtils.toInt(saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsPreSale() {
        return NumberUtils.toInt(isPreSale);
    }

    /**
     * This is true only when the pre-sale text converts to 1.
     */
    public boolean isPreSale() {
        return getIsPreSale() == 1;
    }

    public String getSupplierItemId() {
        return supplierItemId;
    }

    public void setSupplierItemId(String supplierItemId) {
        this.supplierItemId = supplierItemId;
    }

    /**
     * Because getClass is compared, an instance of a subclass never equals a plain GoodsBean, even
     * when its three key fields match. Every field except goodsName, localItemId and tmallShopId
     * is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsBean goodBean = (GoodsBean) o;
        // A null goodsName, localItemId or tmallShopId only matches another null, for example
        // after a setter was given null.
        if(goodsName != null ? !goodsName.equals(goodBean.goodsName) : goodBean.goodsName != null){
            return false;
        }

        if(localItemId != null ? !localItemId.equals(goodBean.localItemId) : goodBean.localItemId != null){
            return false;
        }
        return tmallShopId != null ? tmallShopId.equals(goodBean.tmallShopId) : goodBean.tmallShopId == null;
    }

    /**
     * Hashes the same three fields that equals compares, so a change to one method must be matched
     * in the other. A null field adds 0, so a bean with all three null hashes to 0. Changing any
     * of these fields while the bean is in a HashSet, or is a HashMap key, changes its hash.
     */
    @Override
    public int hashCode() {
        int result = goodsName != null ? goodsName.hashCode() : 0;
        result = 31 * result + (localItemId != null ? localItemId.hashCode() : 0);
        result = 31 * result + (tmallShopId != null ? tmallShopId.hashCode() : 0);
        return result;
    }

}
