/*
 * Holds one brand's id, name, logo, banner and introduction together with a list of GoodsBean
 * items and counts, all through direct accessors; every value except the list is a String.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import app.zalletix.hemao.model.javabean.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class BrandAreaBean implements Serializable {
    /**
     * Returned and stored by reference, so adding to the list obtained from the getter changes
     * this bean; serializing the bean requires the list and each GoodsBean in it to be
     * serializable.
     */
    private List<GoodsBean> itemList;
    /**
     * total and totalItemNum are separate Strings with separate setters; nothing here keeps them
     * equal or ties either to itemList.size().
     */
    private String total;
    /**
     * Like isShowShoppingCart, this flag is text rather than a boolean, so callers compare its
     * string value; null means it was never set.
     */
    private String isFavorBrand;
    private String brandIntroduce;
    private String brandId;
    private String isShowShoppingCart;
    private String brandName;
    private String totalItemNum;
    private String brandBannerUrl;
    private String brandLogo;

    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsFavorBrand() {
        return isFavorBrand;
    }

    public void setIsFavorBrand(String isFavorBrand) {
        this.isFavorBrand = isFavorBrand;
    }

    public String getBrandIntroduce() {
        return brandIntroduce;
    }

    public void setBrandIntroduce(String brandIntroduce) {
        this.brandIntroduce = brandIntroduce;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getBrandBannerUrl() {
        return brandBannerUrl;
    }

    public void setBrandBannerUrl(String brandBannerUrl) {
        this.brandBannerUrl = brandBannerUrl;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
