/*
 * Models one service module: style and type codes, a title, and an embedded ad with picture, float
 * height, type and link. It also holds a list of nested ModularData service entries, plus a module
 * id, a more flag and an item total. Its shape overlaps HomeGoodsModulesBean, but the two share no
 * type, so values move between them only by copying fields.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeServiceModulesBean implements Serializable {
    /**
     * modularStyle and modularType are separate int codes, both 0 when unset; this class attaches
     * no meaning to them, so any branching on them lives with the caller.
     */
    private int modularStyle;
    private int modularType;
    private String modularTitle;
    private String advertisementPicUrl;
    /**
     * A float here and an int in HomeGoodsModulesBean; a value such as 120.5 keeps its fraction
     * here but would lose it there.
     */
    private float advertisementHeight;
    private String linkId;
    private int advertisementType;
    private String linkValue;
    /**
     * Holds this class's own ModularData, which carries only picture, title, price, service id and
     * summary, not the goods fields of HomeGoodsModulesBean.ModularData.
     */
    private List<ModularData> modularDataList;
    private String modularId;
    private int isShowMore;
    private int itemTotal;

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public float getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(float advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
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

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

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

    /**
     * Static nested and Serializable, so an entry serializes on its own without pulling in an
     * outer instance.
     */
    public static class ModularData implements Serializable {
        private String picUrl;
        private String title;
        /**
         * A double, so totals built from it can pick up binary rounding error (0.1 + 0.2 yields
         * 0.30000000000000004); round it before display.
         */
        private double memberPrice;
        private String serviceId;
        private String summary;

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

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
