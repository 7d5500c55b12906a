/*
 * Describes a collected store: its ids, city, distance, shop logo, slogan, name and photo URLs.
 * Values are stored as strings. getDistance and getStoreId parse on each call through NumberUtil,
 * to a double and an int, so the setter and getter for those two differ in type.
 */
package app.zalletix.hemao.model.javabean.found;

import com.sylarix.androidframe.common.util.NumberUtil;

import java.io.Serializable;

/*
 * 收藏的门店Bean
 */
public class CollectStoreBean implements Serializable {
    private String storeId;//Id
    private String city;//城市
    private String distance;//距离
    private String tmallShopLogo;//logo链接
    private String tmallShopSignature;//Slogan
    private String tmallShopId;//shopId
    private String tmallShopName;//名称
    private String[] picUrlList;//照片链接集合

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    /**
     * tmallShopId stays a string, separate from the parsed storeId.
     */
    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Returns the array itself; it is null when never set.
     */
    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Parsed with parseDouble on each call, so the raw distance text is never returned.
     */
    public double getDistance() {
        return NumberUtil.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Follows the same string-in, int-out pattern as getDistance.
     */
    public int getStoreId() {
        return NumberUtil.parseInt(this.storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
