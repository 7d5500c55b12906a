/*
 * Static helpers for device location, map framing and delivery-area checks.
 * checkPermissionsAndLocate asks for the location permissions and asks LocationHelper for a fix
 * only after they are granted. A non-null fix is cached in the App singleton and in preferences
 * before the listener is called. filterByPolygons reorders stores so that those inside any polygon
 * come first, and zoomToFit frames the camera around a center point. findCheapestDeliveryIndex
 * picks the cheapest delivery config covering a point, and the canDeliver methods call it once per
 * store, recording the first matching store's id as the substitute store on the bean passed in.
 */
package app.zalletix.hemao.sdk.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.CheckResult;
import android.text.TextUtils;

import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.productList.TempAddress;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.utils.DeliveryAreaUtils;
import app.zalletix.hemao.utils.PreferenceUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.AmapConstants;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.location.LocationCallback;
import welrevio.amapcenter.location.LocationHelper;

/**
 * Map related helper class
 */
public final class MapHelper {
    /**
     * Sentinel returned by findCheapestDeliveryIndex when no config covers the point; callers test
     * the result with >= 0.
     */
    private static final int NO_INDEX = -1;
    private MapHelper() {

    }

    /**
     * If the permissions are denied, a toast is shown and the listener is never called.
     */
    public static void checkPermissionsAndLocate(Context context, LocationListener listener) {
        new PermissionHelper.Builder(context)
                .listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The application context, not the caller's context, is what reaches
                        // LocationHelper.getInstance.
                        locate(context.getApplicationContext(), listener);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(context, "权限请求失败");
                    }
                })
                .build()
                .request(new String[][]{AmapConstants.LOCATION_PERMISSIONS});
    }

    private static void locate(Context context, LocationListener listener) {
        LocationHelper.getInstance(context).requestLocation(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo info) {
                // A null fix is dropped silently: App, preferences and the listener are all left
                // untouched.
                if (info == null) {
                    return;
                }

                // The App fields are written before the listener runs, so a listener that reads
                // App sees the new coordinates and city code.
                App.getInstance().customerLat = info.getLatitude();
                App.getInstance().customerLng = info.getLongitude();
                App.getInstance().extraText = info.getExtraText();
                App.getInstance().cityPhoneCode = info.getCityPhoneCode();
                // Saved to preferences as well, so the last fix is kept beyond the App instance
                // fields.
                PreferenceUtils.saveLocation(info.getLatitude(), info.getLongitude());
                PreferenceUtils.saveCityCode(info.getCityPhoneCode());

                if (listener != null) {
                    listener.onLocated(info);
                }
            }
        });
    }

    /**
     * 手动调动定位
     */
    public static void startLocation() {
        // Works through App.context, so it needs no caller context; unlike locate it registers no
        // callback and does not write the App fields itself.
        LocationHelper.getInstance(App.context).invalidate();
    }

    /**
     * Sorts the stores so that those lying inside one of the polygons come first.
     */
    public static List<MapInfoBean> filterByPolygons(List<MapInfoBean> mapInfoBeans, List<Polygon> polygons) {
        // A null polygon list or an empty or null store list returns the input list itself, not a
        // copy.
        if (polygons == null || CollectionUtils.isEmpty(mapInfoBeans)) return mapInfoBeans;
        //结果
        List<MapInfoBean> deliverableStores = new ArrayList<MapInfoBean>();
        //排序结果
        List<MapInfoBean> sortedDeliverableStores = new ArrayList<MapInfoBean>();
        int size = mapInfoBeans.size();
        // The break after the first polygon that contains the store adds each store at most once,
        // even where polygons overlap.
        for (int i = 0; i < size; ++i) {
            for (Polygon polygon : polygons) {
                if (DeliveryAreaUtils.isInPolygon(new LatLng(mapInfoBeans.get(i).getLatitude(), mapInfoBeans.get(i).getLongitude()), (polygon.getPoints()))) {
                    deliverableStores.add(mapInfoBeans.get(i));
                    break;
                }
            }
        }

        //已选地址可配送的店铺优先
        sortedDeliverableStores.addAll(deliverableStores);
        // Stores outside every polygon are appended in their original order, and contains relies
        // on equals; for example [A, B, C] with only C inside gives [C, A, B].
        for (int i = 0; i < mapInfoBeans.size(); i++) {
            if (!sortedDeliverableStores.contains(mapInfoBeans.get(i))) {
               sortedDeliverableStores.add((mapInfoBeans.get(i)));
            }
        }
        return sortedDeliverableStores;
    }

    /**
     * 缩放地图，放大或者缩小可使地图上的点恰好在视野内
     * @param amap 地图控件
     * @param center 中心点
     * @param originmarkerLatlngs 选中坐标
     */
    public static void zoomToFit(AMap amap, LatLng center, List<LatLng> originmarkerLatlngs) {
        // A null or empty marker list leaves the camera where it is.
        if (originmarkerLatlngs != null && originmarkerLatlngs.size() > 0) {
            if (amap == null) {
                return;
            }

            // The 50 is the padding kept between the bounds and the map view edge.
            amap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(center, originmarkerLatlngs), 50));
        }
    }

    /**
     * Each marker is added together with its mirror image through center, so center ends up in the
     * middle of the box; for example center (30, 120) and marker (30.1, 120.2) add (29.9, 119.8),
     * which gives a box from 29.9 to 30.1 and 119.8 to 120.2. With a null center, no point is
     * added.
     */
    private static LatLngBounds buildBounds(LatLng center, List<LatLng> originmarkerLatlngs) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (center != null) {
            int n = originmarkerLatlngs.size();

            for (int i = 0; i < n; i++) {
                LatLng marker = originmarkerLatlngs.get(i);

                // 补上对称的一点
                LatLng copy = new LatLng(
                        center.latitude * 2 - marker.latitude,
                        center.longitude * 2 - marker.longitude);

                b.include(marker);
                b.include(copy);
            }
        }

        return b.build();
    }

    /**
     * 查找config中可配送且运费最低的那个城市运费
     * @param mapView - 地图
     * @param config - 可选配置
     * @param latitude - 目标点纬度
     * @param longitude - 目标点经度
     * @return 合适的配送站的下标; 如未找到, 返回-1
     */
    @CheckResult
    public static int findCheapestDeliveryIndex(MapView mapView, List<CityDeliveryBean> config, String latitude, String longitude) {
        // A null or empty config returns NO_INDEX without looking at the coordinates.
        int targetIndex = NO_INDEX;
        if (config != null && config.size() > 0){
            // Starting at Float.MAX_VALUE lets the first in-area fee always become the current
            // cheapest.
            float cheapestDelivery = Float.MAX_VALUE;

            //如果没有地址
            if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)){
                // Returns early only when both coordinate strings are empty.
                return NO_INDEX;
            }

            int size = config.size();
            for (int i = 0; i < size; ++i) {

                //配送范围内
                if(DeliveryAreaUtils.isInDeliveryArea(mapView, config.get(i), new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))) {
                    // Fees are parsed from strings. The strict greater-than keeps the earlier
                    // index on a tie; in-area fees "8", "5", "5" return index 1.
                    float currentDelivery = Float.parseFloat(config.get(i).getDeliveryFee());
                    if  (cheapestDelivery > currentDelivery) {
                        cheapestDelivery = currentDelivery;
                        targetIndex = i;
                    }
                }
            }
        }
        return targetIndex;
    }


    //----------- can deliver check ------------//

    /**
     * Gets the optimal distribution center, and sets the substitute store id ahead of time for the address
     * Use judgment to indicate whether this address can be delivered
     * @param mapView - 高德地图
     * @param tempAddress - 目标地址
     */
    @CheckResult
    public static boolean canDeliverToTempAddress(@NonNull MapView mapView, TempAddress tempAddress) {
        // A null map view or address returns false and sets no substitute store id.
        if (mapView != null && tempAddress != null) {
            List<QuicklyDeliveryShopBean> storeList = tempAddress.getStoreList();
            double  tempAddressLatitude = tempAddress.getLatitude();
            double  tempAddressLongitude = tempAddress.getLongitude();
            if (!CollectionUtils.isEmpty(storeList)) {
                int size = storeList.size();
                for (int i = 0; i < size; ++i) {
                    // The coordinates are turned into strings only because
                    // findCheapestDeliveryIndex takes strings and parses them back.
                    int bestLogisticsPosition = MapHelper.findCheapestDeliveryIndex(mapView, storeList.get(i).getCityDeliveryList(), Double.toString(tempAddressLatitude), Double.toString(tempAddressLongitude));
                    // The first store in list order that has any covering config wins; fees are
                    // not compared across stores, and the index is used only as a yes or no.
                    if (bestLogisticsPosition >= 0) {
                        tempAddress.setSubstituteStoreId(storeList.get(i).getStoreId());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether the address is in a delivery area for a given store
     */
    @CheckResult
    public static boolean canDeliverToMapInfo(@NonNull MapView mapView, @NonNull MapInfoBean mapInfoBean, double latitude, double longitude) {
        // Passes the bean through so that a match records the substitute store id on it.
        List<QuicklyDeliveryShopBean> nearStores = mapInfoBean.getQuicklyDeliveryShopBeans();
        return canDeliverFromStores(mapView, mapInfoBean, nearStores, latitude, longitude);
    }

    /**
     * mapInfoBean may be null: the answer is still computed, but no store id is recorded anywhere.
     */
    @CheckResult
    public static boolean canDeliverFromStores(@NonNull MapView mapView, MapInfoBean mapInfoBean, List<QuicklyDeliveryShopBean> nearStores, double latitude, double longitude) {
        if (mapView == null || CollectionUtils.isEmpty(nearStores)) {
            return false;
        }

        int size = nearStores.size();
        for (int i = 0; i < size; ++i) {
            int bestLogisticsPosition = MapHelper.findCheapestDeliveryIndex(mapView, nearStores.get(i).getCityDeliveryList(), Double.toString(latitude), Double.toString(longitude));
            if (bestLogisticsPosition >= 0) {
                if (mapInfoBean != null) {
                    mapInfoBean.setSubstituteStoreId(nearStores.get(i).getStoreId());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the address is in a delivery area for a given store
     */
    @CheckResult
    public static boolean canDeliverToAddress(@NonNull MapView mapView, @NonNull AddressBean addressBean, double latitude, double longitude) {
        // Same loop as canDeliverFromStores, but the match is recorded on the AddressBean, which
        // is never null here.
        List<QuicklyDeliveryShopBean> nearStores = addressBean.getStoreList();
        if (mapView == null || CollectionUtils.isEmpty(nearStores)) {
            return false;
        }

        int size = nearStores.size();
        for (int i = 0; i < size; ++i) {
            int bestLogisticsPosition = MapHelper.findCheapestDeliveryIndex(mapView, nearStores.get(i).getCityDeliveryList(), Double.toString(latitude), Double.toString(longitude));
            if (bestLogisticsPosition >= 0) {
                // The address is changed only on success; on false its substitute store id keeps
                // its earlier value.
                addressBean.setSubstituteStoreId(nearStores.get(i).getStoreId());
                return true;
            }
        }
        return false;
    }
}
