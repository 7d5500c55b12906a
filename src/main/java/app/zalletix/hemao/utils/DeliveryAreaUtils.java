/*
 * Decides whether a map coordinate lies inside delivery areas. Each area is a CityDeliveryBean
 * whose location list becomes a polygon of LatLng vertices, in list order. Most checks end in the
 * local ray-casting test isInPolygon, or in isInAnyPolygon when several areas count. The others
 * add a hidden polygon to the AMap through addAreaPolygon, then either ask the SDK's
 * Polygon.contains or read its points back for the local test, and remove it afterwards. The build
 * methods add hidden polygons for a delivery type or speediness bean and return them, and
 * isInPolygons can test those later. Every method is static and no state is kept between calls.
 */
package app.zalletix.hemao.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.androidframe.common.util.CollectionUtil;
import com.sylarix.androidframe.common.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAreaUtils {

    /**
     * Description : 获得用户是否在起送区域内
     **/
    public static boolean isInDeliveryAreas(LatLng userLatLng, List<CityDeliveryBean> cityDeliveryBeanList) {
        // Builds one polygon per CityDeliveryBean, with vertices in location order, converting
        // each coordinate with Double.valueOf. A null or empty list builds no polygon, so the
        // method returns false. Each bean's location list is iterated without a null check.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (!CollectionUtil.isEmpty(cityDeliveryBeanList)) {
            for (CityDeliveryBean info : cityDeliveryBeanList) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        // A point counts as inside when any single polygon contains it; overlapping areas are
        // tested one by one, not merged.
        if (starPolygons.size() > 0) {
            return isInAnyPolygon(userLatLng, starPolygons);
        } else {
            return false;
        }
    }

    /**
     * Description : 获得用户是否在区域类型内
     **/
    public static boolean isInDeliveryType(LatLng userLatLng, DeliveryTypeBean typeBean) {
        // Same conversion as isInDeliveryAreas, over the type bean's city list. Only a null list
        // is guarded; an empty one also ends in false because no polygon is built.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean info : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        if (starPolygons.size() > 0) {
            return isInAnyPolygon(userLatLng, starPolygons);
        } else {
            return false;
        }
    }

    /**
     * Description : 获得用户是否在门店配送内
     **/
    public static boolean isInShopDeliveryArea(LatLng userLatLng, String storeId,
                                               List<QuicklyDeliveryShopBean> list) {
        // A missing shop list or store id gives false before any search.
        if (CollectionUtil.isEmpty(list) || TextUtils.isEmpty(storeId)) {
            return false;
        }
        List<CityDeliveryBean> cityDeliveryList = new ArrayList<>();
        int size = list.size();
        // Only the first shop whose store id matches contributes areas. With no match the list
        // stays empty, which isInDeliveryAreas turns into false.
        for (int i = 0; i < size; i++) {
            if (storeId.equals(list.get(i).getStoreId())) {
                cityDeliveryList.addAll(list.get(i).getCityDeliveryList());
                break;
            }
        }
        return isInDeliveryAreas(userLatLng, cityDeliveryList);
    }

    /**
     * Description : 获得用户是否在城市安送区域内
     **/
    public static boolean isInCityArea(LatLng userLatLng, CityDeliveryBean cityDeliveryBean) {

        // The single area is wrapped as a one-polygon list, so the size check below always passes.
        // A bean with no locations reaches isInPolygon with an empty vertex list, which counts no
        // crossings and gives false.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                Double.valueOf(location.getLongitude()));
            polygon.add(latLng);
        }
        starPolygons.add(polygon);
        if (starPolygons.size() > 0) {
            return isInAnyPolygon(userLatLng, starPolygons);
        } else {
            return false;
        }
    }

    /**
     * Description : 获得区域列表区域是否包含用户位置
     **/
    public static boolean isInAnyCityArea(LatLng userLatLng, ArrayList<CityDeliveryBean> cityDeliveryBeanList) {
        if (CollectionUtil.isEmpty(cityDeliveryBeanList)) {
            return false;
        }
        for (CityDeliveryBean city : cityDeliveryBeanList) {
            List<DeliveryAreaLocation> list = city.getDeliveryAreaLocationList();
            // Areas with a null list or fewer than three points are skipped, since they cannot
            // enclose anything. The search stops at the first area that contains the user, and a
            // null or empty area list gives false.
            if (list == null || list.size() < 3) {
                continue;
            }
            // Coordinates here go through NumberUtil.parseDouble rather than the Double.valueOf
            // used by the other methods.
            ArrayList<LatLng> pointsList = new ArrayList<>();
            for (DeliveryAreaLocation location : list) {
                LatLng latLng = new LatLng( NumberUtil.parseDouble(location.getLatitude()),
                                            NumberUtil.parseDouble(location.getLongitude()));
                pointsList.add(latLng);
            }
            //判断用户position是否在多边形内
            if (isInPolygon(userLatLng, pointsList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates containment to the map SDK's Polygon.contains. Each check adds a hidden polygon to
     * the map and removes it again.
     */
    public static boolean isInDeliveryTypeOnMap(@NonNull MapView mapView,
                                                LatLng userLatLng,
                                                DeliveryTypeBean typeBean) {

        // A null or empty city list builds no polygon, so nothing is added to the map and the
        // result is false.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean info : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                            Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        AMap aMap = mapView.getMap();
        if (starPolygons.size() > 0) {
            for ( int i = 0; i<starPolygons.size(); i++) {
                // Stops at the first polygon that contains the user. Each polygon is removed from
                // the map once checked.
                if(containsOnMap(aMap, starPolygons.get(i), userLatLng)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Single-area version of isInDeliveryTypeOnMap. An area with no points gives false without
     * adding anything to the map; any other is added, checked and removed again.
     */
    public static boolean isInCityAreaOnMap(@NonNull MapView mapView,LatLng userLatLng,CityDeliveryBean cityDeliveryBean) {
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                Double.valueOf(location.getLongitude()));
            polygon.add(latLng);
        }
        AMap aMap = mapView.getMap();
        if (polygon.size() > 0) {
            return containsOnMap(aMap, polygon, userLatLng);
        }
        return false;
    }

    public static boolean isInSpeedinessArea(LatLng userLatLng, SpeedinessBean speedinessBean) {
        // Reads the areas from the speediness bean's location bean, which must be non-null; only
        // its city list is null-checked. Otherwise this works like isInDeliveryType.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList() != null) {
            for (CityDeliveryBean info : speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }

        if (starPolygons.size() > 0) {
            return isInAnyPolygon(userLatLng, starPolygons);
        } else {
            return false;
        }
    }

    public static List<Polygon> buildDeliveryTypePolygons(@NonNull AMap aMap,
                                                          @NonNull DeliveryTypeBean typeBean) {
        // Builds one polygon per area, exactly as isInDeliveryType does.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean info : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                            Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        List<Polygon> list = new ArrayList<>();
        // Each polygon is added to the map hidden and stays there. The returned list follows the
        // order of the city list and is the caller's handle for testing the polygons with
        // isInPolygons or removing them.
        for ( int i = 0; i<starPolygons.size(); i++) {
            list.add(addAreaPolygon(aMap,starPolygons.get(i)));
        }

        return list;
    }

    public static List<Polygon> buildSpeedinessPolygons(@NonNull AMap aMap,
                                                        @NonNull SpeedinessBean speedinessBean) {
        // Same as buildDeliveryTypePolygons, but the areas come from the speediness bean's
        // location bean.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList() != null) {
            for (CityDeliveryBean info : speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                            Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        List<Polygon> list = new ArrayList<>();
        for ( int i = 0; i<starPolygons.size(); i++) {
            list.add(addAreaPolygon(aMap,starPolygons.get(i)));
        }

        return list;
    }

    public static Polygon addAreaPolygon(AMap aMap, List<LatLng> pointsList) {

        // The polygon is created invisible, so its blue stroke and fill (alpha 50 and 25 out of
        // 255) only show if a caller later makes it visible. Vertices are added in list order.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.strokeWidth(15f)
                .strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255))
                .visible(false);
        for(LatLng latLng : pointsList){
           polygonOptions.add(latLng);
        }

        // The polygon stays on the map until its remove() is called. containsOnMap and pointsOnMap
        // do that themselves; the build methods leave it to the caller.
        Polygon polygon = aMap.addPolygon(polygonOptions);
        return polygon;
    }

    /**
     * Whether the hidden area polygon contains the point, by the map SDK; the polygon is removed
     * from the map once checked.
     */
    private static boolean containsOnMap(AMap aMap, List<LatLng> pointsList, LatLng userLatLng) {
        Polygon areaPolygon = addAreaPolygon(aMap, pointsList);
        boolean contains = areaPolygon.contains(userLatLng);
        areaPolygon.remove();
        return contains;
    }

    /**
     * The points that the map SDK reports for the hidden area polygon, which is removed from the
     * map once they are read.
     */
    private static List<LatLng> pointsOnMap(AMap aMap, List<LatLng> pointsList) {
        Polygon areaPolygon = addAreaPolygon(aMap, pointsList);
        // The points are copied into a new list before remove(), so the returned list is separate
        // from the removed polygon.
        List<LatLng> points = new ArrayList<>(areaPolygon.getPoints());
        areaPolygon.remove();
        return points;
    }

    /**
     * Ray-casting test: a ray runs from p toward increasing latitude along p's longitude, and each
     * polygon edge it crosses is counted; an odd count means inside. Example with vertices (lat,
     * lon) (0,0), (0,2), (2,2), (2,0) and p = (1,1): edge (0,0)-(0,2) meets the ray at latitude 0,
     * not above 1. The two edges with equal longitudes are skipped. Edge (2,2)-(2,0) meets it at
     * latitude 2, above 1, so there is one crossing and the result is true. Fewer than two
     * vertices count nothing and give false.
     */
    public static boolean isInPolygon(LatLng p, List<LatLng> ps) {
        //核心算法类似于素数编写的射线法判断点是否在多边形内
        int iCross = 0;
        int i, j;
        // j runs one ahead of i, so each pass takes the edge from ps[i] to ps[i+1]. On the last
        // pass, j % size wraps back to vertex 0 to close the ring.
        for (i = 0, j = 0; j < ps.size(); i++) {
            j++;
            LatLng p3 = ps.get(i);
            LatLng p4 = ps.get(j % ps.size());
            //过滤与射线两个端点平行的边
            if (p3.longitude == p4.longitude ||
                    p.longitude < Math.min(p3.longitude, p4.longitude) ||
                    p.longitude >= Math.max(p3.longitude, p4.longitude)) {
                // The half-open longitude range (min inclusive, max exclusive) keeps a ray through
                // a shared vertex from being counted twice when the two edges lie on opposite
                // sides of it. Skipping equal longitudes also keeps the division below from
                // dividing by zero.
                continue;
            } else {
                //核心算法
                //公式:对于边上任意一点，其纬度lat0=lasta+(lony−lona)(latb−lata)/(lonb−lona) ,
                //根据固定点与端点相对的位置确定是否相交
                double lat = p3.latitude
                        + ((p.longitude - p3.longitude) * (p4.latitude - p3.latitude) / (p4.longitude - p3.longitude));
                // Only crossings at a latitude strictly greater than p's are counted.
                if (lat > p.latitude) {
                    iCross++;
                }
            }

        }
        return (iCross % 2 == 1) ? true : false;
    }

    /**
     * Returns true at the first polygon that contains the point; an empty list gives false.
     */
    public static boolean isInAnyPolygon(LatLng latLng, List<List<LatLng>> polygons) {
        for (List<LatLng> polygon : polygons) {
            if (isInPolygon(latLng, polygon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as isInCityAreaOnMap but without the empty-list guard, so a hidden polygon is always
     * added (and removed again).
     */
    public static boolean isInCityAreaPolygon(@NonNull MapView mapView,
                                               @NonNull CityDeliveryBean cityDeliveryBean,
                                               @NonNull LatLng userLatLng) {
        AMap aMap = mapView.getMap();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                    Double.valueOf(location.getLongitude()));
            polygon.add(latLng);
        }
        return containsOnMap(aMap, polygon, userLatLng);
    }

    public static boolean isInSpeedinessAreaOnMap(@NonNull MapView mapView,
                                               @NonNull LatLng userLatLng,
                                               @NonNull SpeedinessBean speedinessBean) {
        AMap aMap = mapView.getMap();
        // The city list is read again on every pass and is not null-checked. Each area is added,
        // tested with Polygon.contains and removed before the next one, stopping at the first hit.
        for (int i = 0; i < speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().size(); i++) {
            CityDeliveryBean cityDeliveryBean = speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().get(i);
            List<LatLng> polygon = new ArrayList<>();
            for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
                LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude()));
                polygon.add(latLng);
            }
            if (containsOnMap(aMap, polygon, userLatLng)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInCityAreaPoints(@NonNull MapView mapView,
                                                @NonNull CityDeliveryBean cityDeliveryBean,
                                                @NonNull LatLng userLatLng) {
        AMap aMap = mapView.getMap();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                    Double.valueOf(location.getLongitude()));
            polygon.add(latLng);
        }
      // Adds the polygon to the map, removes it again, and runs the local ray-casting test on the
      // points the SDK reported back.
      return isInPolygon(userLatLng,pointsOnMap(aMap, polygon));

    }

    /**
     * Whether the user is inside the area, as isInCityAreaPoints finds it.
     */
    public static boolean isInDeliveryArea(@NonNull MapView mapView,
                                           @NonNull CityDeliveryBean cityDeliveryBean,
                                           @NonNull LatLng userLatLng) {
        return isInCityAreaPoints(mapView, cityDeliveryBean, userLatLng);
    }

    public static boolean isInSpeedinessAreaPoints(@NonNull MapView mapView,
                                                      @NonNull LatLng userLatLng,
                                                      @NonNull SpeedinessBean speedinessBean) {
        AMap aMap = mapView.getMap();
        // Like isInSpeedinessAreaOnMap, but each area's points are read back from a temporary map
        // polygon and tested with isInPolygon.
        for (int i = 0; i < speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().size(); i++) {
            CityDeliveryBean cityDeliveryBean = speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().get(i);
            List<LatLng> polygon = new ArrayList<>();
            for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
                LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude()));
                polygon.add(latLng);
            }
            if (isInPolygon(userLatLng,pointsOnMap(aMap, polygon))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInDeliveryTypePoints(@NonNull MapView mapView,
                                                     LatLng userLatLng,
                                                     DeliveryTypeBean typeBean) {
        // Same conversion as isInDeliveryType. A null or empty list returns false without touching
        // the map. Otherwise each area gets a temporary polygon whose points feed isInPolygon,
        // stopping at the first hit.
        List<List<LatLng>> starPolygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean info : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation location : info.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                            Double.valueOf(location.getLongitude()));
                    polygon.add(latLng);
                }
                starPolygons.add(polygon);
            }
        }
        AMap aMap = mapView.getMap();
        if (starPolygons.size() > 0) {
            for ( int i = 0; i<starPolygons.size(); i++) {
               if( isInPolygon(userLatLng,pointsOnMap(aMap, starPolygons.get(i)))){
                   return true;
               }
            }
        }
        return false;
    }

    public static boolean isInCityAreaPointsAny(@NonNull MapView mapView,
                                                  LatLng userLatLng,
                                                  CityDeliveryBean cityDeliveryBean) {
        // An area with no points returns false without adding anything to the map.
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()),
                    Double.valueOf(location.getLongitude()));
            polygon.add(latLng);
        }
        AMap aMap = mapView.getMap();
        if (polygon.size() > 0) {
            return isInPolygon(userLatLng,pointsOnMap(aMap, polygon));
        }
        return false;
    }

    /**
     * Tests the coordinate against the points of polygons already on the map, such as those from
     * the build methods, using the local ray test rather than Polygon.contains. An empty list
     * gives false.
     */
    public static boolean isInPolygons(List<Polygon> pointsList, double latitude, double longitude) {
        if (CollectionUtil.isEmpty(pointsList)) {
            return false;
        }

        for (Polygon polygon : pointsList) {
            if (isInPolygon(new LatLng(latitude, longitude),polygon.getPoints())) {
                return true;
            }
        }
        return false;
    }
}
