/*
 * Wraps the chosen SKU list so DiscountBottomBean.getSkuJson serializes it as one object, with the
 * capitalized field as the ItemInfo key.
 */
package app.zalletix.hemao.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class PackageItemInfoBean implements Serializable {
    private List<PackageItemSkuBean> ItemInfo;

    public List<PackageItemSkuBean> getItemInfo() {
        return ItemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        ItemInfo = itemInfo;
    }
}
