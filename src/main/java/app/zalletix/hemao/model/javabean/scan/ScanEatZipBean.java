/*
 * Bundles a shop list, a region list and a num string into one Serializable holder. It reuses the
 * same ShopListBean and RegionListBean types as ScanBuyZipBean, and each part is set separately
 * and may be null.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class ScanEatZipBean implements Serializable {
    private ShopListBean shopListBean;
    private String num;
    private RegionListBean regionListBean;

    public ShopListBean getShopListBean() {
        return shopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        this.shopListBean = shopListBean;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public RegionListBean getRegionListBean() {
        return regionListBean;
    }

    public void setRegionListBean(RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }
}
