/*
 * Bundles four separate results into one Serializable holder: a ShopCartRequestBean, a
 * StatisticsBean with a cart count and total, a ShopListBean and a RegionListBean. Nothing links
 * the parts. Each is set on its own and any one can stay null, so readers must check every
 * getter's result.
 */
package app.zalletix.hemao.model.javabean.scan;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import java.io.Serializable;

public class ScanBuyZipBean implements Serializable {
    /**
     * The field name shoppingCartBean differs from its type name, and the accessors follow the
     * field name.
     */
    private ShopCartRequestBean shoppingCartBean;
    private StatisticsBean statisticsBean;
    private ShopListBean shopListBean;
    private RegionListBean regionListBean;

    public ShopCartRequestBean getShoppingCartBean() {
        return shoppingCartBean;
    }

    public void setShoppingCartBean(ShopCartRequestBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
    }

    public StatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    public void setStatisticsBean(StatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }

    public ShopListBean getShopListBean() {
        return shopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        this.shopListBean = shopListBean;
    }

    public RegionListBean getRegionListBean() {
        return regionListBean;
    }

    public void setRegionListBean(RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }
}
