/*
 * Describes one module of group-buy items, with the same outer shape as the bargain module: a
 * title, an icon and a list of entries. Each entry carries ids, status codes, a picture, prices, a
 * group size, a start time and labels. All are set and read through plain accessors with no
 * validation. Unset Strings stay null and unset ints stay zero, and the nested entry class is
 * static and Serializable, so the module can be serialized as one object.
 */
package app.zalletix.hemao.model.javabean.promotion;

import java.io.Serializable;
import java.util.List;

public class GroupModularItemBean implements Serializable {
    private String modularTitle;
    private String modularIcon;
    /**
     * The getter returns this very list, not a copy, so callers who edit it change the module.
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

    public static class ModularDataListBean implements Serializable {
        /**
         * Ids are strings with no format check. groupActivityId and localItemId are stored
         * independently, and nothing here ties one to the other.
         */
        private String groupActivityId;
        private String localItemId;
        private int groupActivityStatus;
        private String picUrl;
        private String title;
        /**
         * price and groupPrice are separate strings with no relation enforced, so nothing checks
         * that groupPrice is lower than price.
         */
        private String price;
        private String groupPrice;
        /**
         * groupNum is a String, not an int, so it must be parsed, for example "3" to 3, before it
         * is used as a number.
         */
        private String groupNum;
        private int itemStatus;
        private String startTime;
        private String customerNumLabel;
        private String videoIconUrl;
        /**
         * As with the other int codes, groupType reads as zero when the source never set it.
         */
        private int groupType;

        public String getGroupActivityId() {
            return groupActivityId;
        }

        public void setGroupActivityId(String groupActivityId) {
            this.groupActivityId = groupActivityId;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public int getGroupActivityStatus() {
            return groupActivityStatus;
        }

        public void setGroupActivityStatus(int groupActivityStatus) {
            this.groupActivityStatus = groupActivityStatus;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCustomerNumLabel() {
            return customerNumLabel;
        }

        public void setCustomerNumLabel(String customerNumLabel) {
            this.customerNumLabel = customerNumLabel;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }
    }
}
