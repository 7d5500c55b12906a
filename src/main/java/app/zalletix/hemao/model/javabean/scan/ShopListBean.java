package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;
import java.util.List;

public class ShopListBean implements Serializable {
    private String cityName;
    private List<ShopItem> storeList;
    private String isCarteringItemSupportScanBuy;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<ShopItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ShopItem> storeList) {
        this.storeList = storeList;
    }

    public String getIsCarteringItemSupportScanBuy() {
        return isCarteringItemSupportScanBuy;
    }

    public void setIsCarteringItemSupportScanBuy(String isCarteringItemSupportScanBuy) {
        this.isCarteringItemSupportScanBuy = isCarteringItemSupportScanBuy;
    }
}
