/*
 * Describes one goods line of an order. It holds integer quantities, price and discount values as
 * doubles, several ids and text fields, and flags for catering and evaluation. OrderBean rows
 * created by OrderListBean.expandMore hold these items, and BeanCopy duplicates them by
 * serialization, which requires this class to be Serializable. The accessors neither convert nor
 * check anything, so primitives default to 0, 0.0 or false.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {
    /**
     * num and the string itemNum are separate fields, and nothing keeps them equal.
     */
    private int num;
    /**
     * Stored separately from num; the bean never checks that returnNum stays at or below num.
     */
    private int returnNum;
    private boolean catering;
    private String giftLabel;
    /**
     * Monetary values are doubles, so sums built from them can carry rounding error; formatting or
     * comparison needs care.
     */
    private double productPrice;
    private double avgCouponDiscountFee;
    /**
     * A double even though it names a quantity; the name is used as spelled.
     */
    private double seletedNum;
    private String picPath;
    private String title;
    private String productSKU;
    private String giftInvalidTips;
    private String itemOrderId;
    /**
     * The processing fee is text, unlike productPrice, so adding it to a total means parsing it
     * first.
     */
    private String processingFee;
    private String processingItemName;
    private String itemNum;
    private String localItemId;
    private String storeId;
    /**
     * Defaults to false when the server sends nothing.
     */
    private boolean evaluated;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public boolean isCatering() {
        return catering;
    }

    public void setCatering(boolean catering) {
        this.catering = catering;
    }

    public String getGiftLabel() {
        return giftLabel;
    }

    public void setGiftLabel(String giftLabel) {
        this.giftLabel = giftLabel;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getAvgCouponDiscountFee() {
        return avgCouponDiscountFee;
    }

    public void setAvgCouponDiscountFee(double avgCouponDiscountFee) {
        this.avgCouponDiscountFee = avgCouponDiscountFee;
    }

    public double getSeletedNum() {
        return seletedNum;
    }

    public void setSeletedNum(double seletedNum) {
        this.seletedNum = seletedNum;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getGiftInvalidTips() {
        return giftInvalidTips;
    }

    public void setGiftInvalidTips(String giftInvalidTips) {
        this.giftInvalidTips = giftInvalidTips;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }
}
