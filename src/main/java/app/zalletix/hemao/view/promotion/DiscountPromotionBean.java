/*
 * A plain data holder: each getter and setter stores or returns its field with no checks,
 * conversion or defaults beyond Java's, which are null for text and lists and 0 for numbers.
 * Because it is Serializable, the whole promotion, its goods included, can be put into an Intent
 * or Bundle in one piece.
 */
package app.zalletix.hemao.view.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * A discount promotion (限时促销): its state (1 not started, 2 running, 3 paused, 4 ended), times,
 * banner, tips and a page of its goods with the total count.
 */
public class DiscountPromotionBean implements Serializable {

    private String promotionName;
    /**
     * DiscountPromotionAdapter.setPromotionStatus takes this code, and there only 1 changes the
     * buy label.
     */
    private int promotionStatus;
    /**
     * Stored on its own; nothing here keeps it in step with the size of itemList.
     */
    private int total;
    private String promotionTips;
    private String svipSummary;
    /**
     * A height held as text, not a number; nothing here parses it.
     */
    private String advertisementHeight;
    /**
     * Separate from each ItemListBean's picUrl, which the adapter loads per row.
     */
    private String picUrl;
    private String businessLogo;
    private String businessName;
    /**
     * An int code rather than a boolean; its values are not checked here.
     */
    private int isShowPromotionTime;
    private String promotionTag;
    /**
     * The three times are kept as text exactly as set; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String serverTime;
    /**
     * Stays null until set, so code that iterates it must check for null first.
     */
    private List<ItemListBean> itemList;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A product of the promotion: its promotion price next to its usual one, and the stock left.
     */
    public static class ItemListBean implements Serializable {

        /**
         * ItemListBean is Serializable as well, because Java serialization of the outer bean
         * writes every element of itemList and fails on one that is not.
         */
        private String localItemId;
        private String title;
        private String picUrl;
        /**
         * Both prices are text; the adapter shows them as they are behind a "¥" sign, with no
         * formatting.
         */
        private String price;
        private String promotionPrice;
        /**
         * The adapter reads zero or less as sold out.
         */
        private int storeCount;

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

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }
    }
}
