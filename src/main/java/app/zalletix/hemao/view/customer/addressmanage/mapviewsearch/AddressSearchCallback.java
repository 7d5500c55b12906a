/*
 * Implemented by whoever needs the map's centre; it receives latitude before longitude.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

/**
 * 地图中心点变化回调：地图停止移动后带回新的中心点
 */
public interface AddressSearchCallback {
    void onMapCenterChanged(double latitude, double longitude);
}
