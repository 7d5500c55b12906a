/*
 * Defines the string key names used by the cart screens, kept as interface constants so every use
 * spells them the same way.
 */
package app.zalletix.hemao.view.shopcart;

/**
 * 购物车参数统一类
 */
public interface ShopCartKeys {
    String isFromArriveShopPage = "isFromArriveShopPage";
    String isFromNextDayPage = "isFromNextDayPage";//是否来自次日达页面
    String isFromFastSendPage = "isFromFastSendPage";//是否来自即时达页面
    String isDefaultAddress = "isDefaultAddress";
    String quicklyDeliveryStoreId = "quicklyDeliveryStoreId";
    String businessId = "businessId"; //商家id
    String storeId = "storeId"; //门店id
    String sortType = "sortType"; //排序规则
    /**
     * The value is "RegionCode" with a capital R, unlike the constant's name, so lookups must go
     * through the constant.
     */
    String regionCode = "RegionCode";  //区域码

}
