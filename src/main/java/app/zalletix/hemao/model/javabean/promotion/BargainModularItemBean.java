/*
 * Describes one module of bargain items: a title and icon for the module, plus a list of entries.
 * Each entry carries display fields, prices, a start time, status codes and a list of customer
 * pictures. Data flows in through setters and out through getters with no checks, so every String
 * and List field is null and every int is zero until set. The nested classes are static and
 * Serializable, so the whole tree, down to each customer entry, can go through Java serialization
 * with the module.
 */
package app.zalletix.hemao.model.javabean.promotion;

import java.io.Serializable;
import java.util.List;

public class BargainModularItemBean implements Serializable {
    private String modularTitle;
    private String modularIcon;
    /**
     * The entries of the module. The getter hands back this same list object, so changes made
     * through it show in the bean.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * One bargain entry inside a module. It is static, so it can be built without an outer
     * BargainModularItemBean instance.
     */
    public static class ModularDataListBean implements Serializable {
        /**
         * Int codes read zero when never set, so a zero cannot be told apart from a missing value.
         */
        private int bargainType;
        private String picUrl;
        private int itemStatus;
        private String title;
        private int status;
        private String startTime;
        /**
         * Prices are kept as strings, so they must be parsed before any comparison or arithmetic.
         * No format is enforced here.
         */
        private String price;
        private String buttonText;
        private String bottomPrice;
        private String videoIconUrl;
        /**
         * customerNum is stored apart from customerList and is not derived from its size, so the
         * two can disagree, for example customerNum 5 with a list of 3.
         */
        private int customerNum;
        private List<CustomerBean> customerList;
        private String customerNumTips;
        private String localItemId;
        private String bargainId;

        public int getBargainType() {
            return bargainType;
        }

        public void setBargainType(int bargainType) {
            this.bargainType = bargainType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(String bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public List<CustomerBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerBean> customerList) {
            this.customerList = customerList;
        }

        public String getCustomerNumTips() {
            return customerNumTips;
        }

        public void setCustomerNumTips(String customerNumTips) {
            this.customerNumTips = customerNumTips;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        /**
         * Each customer is reduced to a single picture URL; nothing else about the customer is
         * kept.
         */
        public static class CustomerBean implements Serializable {
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
