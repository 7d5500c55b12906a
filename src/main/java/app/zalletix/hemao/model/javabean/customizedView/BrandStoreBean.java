/*
 * Describes a module of brand stores: a title, an icon, a show-more flag and a list of
 * BrandStoreModular entries. Each entry holds one store's id, name, city, address, telephone,
 * banner, distance and coordinates. The outer bean owns the list and the nested static class
 * carries per-store data, so both serialize together. All values are set and read as given;
 * nothing here converts or validates them.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class BrandStoreBean implements Serializable {
    /**
     * Kept as a String here, while OnceCardBean keeps its isShowMore as an int, so the two cannot
     * be compared without conversion.
     */
    private String isShowMore;
    /**
     * Null until set; serialization also writes each BrandStoreModular in the list.
     */
    private List<BrandStoreModular> modularDataList;
    private String modularTitle;
    private String modularIcon;

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public List<BrandStoreModular> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<BrandStoreModular> modularDataList) {
        this.modularDataList = modularDataList;
    }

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

    /**
     * Declared static, so entries can be created without an enclosing BrandStoreBean.
     */
    public static class BrandStoreModular implements Serializable {
        private String storeId;
        private String city;
        private String address;
        private String tmallShopId;
        private String bannerUrl;
        /**
         * A string as given, not computed from lat and lng; nothing here keeps it consistent with
         * them.
         */
        private String distance;
        private String telephone;
        /**
         * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a
         * real 0.0.
         */
        private double lat;
        private double lng;
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public void setTmallShopId(String tmallShopId) {
            this.tmallShopId = tmallShopId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
