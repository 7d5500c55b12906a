/*
 * Describes one package: its id, name, business id, total and saved amounts, a maximum count, and
 * the list of PackageItem entries it contains. Each PackageItem holds one item's local id, title,
 * picture, price, count, store count and SKU data. Amounts stay strings, so the bean does no
 * arithmetic, and nothing here checks that the saved amount matches the item prices.
 */
package app.zalletix.hemao.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class DiscountPackageBean implements Serializable {
    /**
     * Uses the qualified name DiscountPackageBean.PackageItem, which is the same nested type as
     * plain PackageItem.
     */
    private List<DiscountPackageBean.PackageItem> packageItemList;
    private String packageId;
    private String packageName;
    /**
     * totalAmount and saveAmount are strings, so callers must parse them before any arithmetic; a
     * null or non-numeric value fails there, not here.
     */
    private String totalAmount;
    private String saveAmount;
    private String businessId;
    /**
     * A string although it reads as a count; this class never compares it with any PackageItem
     * count.
     */
    private String maxPackageNum;

    public List<DiscountPackageBean.PackageItem> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<DiscountPackageBean.PackageItem> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public void setMaxPackageNum(String maxPackageNum) {
        this.maxPackageNum = maxPackageNum;
    }

    public static class PackageItem implements Serializable {
        /**
         * itemNum and storeCount default to 0; nothing here stops itemNum from going above
         * storeCount.
         */
        private int itemNum;
        private int storeCount;
        private String localItemId;
        /**
         * An int flag beside the boolean moreSku; the two are set separately and never checked
         * against each other.
         */
        private int isHasSku;
        /**
         * skuInfo and skuId are kept as given; the bean neither parses skuInfo nor looks up skuId.
         */
        private String skuInfo;
        private String skuId;
        private boolean moreSku;
        private String picUrl;
        private String title;
        /**
         * Stored as a string, like the package amounts.
         */
        private String price;

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(int isHasSku) {
            this.isHasSku = isHasSku;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public boolean isMoreSku() {
            return moreSku;
        }

        public void setMoreSku(boolean moreSku) {
            this.moreSku = moreSku;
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
    }
}
