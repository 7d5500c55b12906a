/*
 * Groups the stores of one city: a city name, the list of ShopItem entries, and a scan-buy support
 * flag kept as raw string text.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopListBean implements Serializable {
    private String cityName;
    /**
     * Declared as ArrayList rather than List, so the setter needs an ArrayList. The getter returns
     * the stored instance, not a copy.
     */
    private ArrayList<ShopItem> storeList;
    private String isCarteringItemSupportScanBuy;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<ShopItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(ArrayList<ShopItem> storeList) {
        this.storeList = storeList;
    }

    public String getIsCarteringItemSupportScanBuy() {
        return isCarteringItemSupportScanBuy;
    }

    public void setIsCarteringItemSupportScanBuy(String isCarteringItemSupportScanBuy) {
        this.isCarteringItemSupportScanBuy = isCarteringItemSupportScanBuy;
    }
}
