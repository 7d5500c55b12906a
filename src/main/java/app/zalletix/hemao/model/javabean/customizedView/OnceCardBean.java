/*
 * Describes a module of cards. It holds display settings (title, style, show-more flag, item
 * count), an optional advertisement picture with its type, height and link, and a list of
 * ModularDataListBean entries. Each entry carries a card id, picture, title, status and member
 * price. The outer bean owns the list and both levels are serializable, so one instance carries
 * the whole module. Values are stored as given; no method computes or validates them.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class OnceCardBean implements Serializable {
    /**
     * An int here, whereas BrandStoreBean keeps its own isShowMore as a String.
     */
    private int isShowMore;
    /**
     * Stored separately from modularDataList and never derived from its size.
     */
    private int itemTotal;
    private String linkId;
    private String modularTitle;
    /**
     * advertisementType and advertisementHeight default to 0 until set; nothing here restricts
     * their range.
     */
    private int advertisementType;
    private String advertisementPicUrl;
    private String linkValue;
    /**
     * Null until set; serialization also writes every ModularDataListBean in it.
     */
    private List<ModularDataListBean> modularDataList;
    private String modularId;
    private String modularStyle;
    private int advertisementHeight;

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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public static class ModularDataListBean implements Serializable {
        private String cardId;
        private String picUrl;
        /**
         * Defaults to 0; the class gives no fixed set of values.
         */
        private int status;
        private String title;
        /**
         * A double, so sums of several prices can pick up binary rounding: for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double memberPrice;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }
    }
}
