/*
 * Drives an AMap 2D map for showing or picking a location. Each constructor forwards the saved
 * state to the MapView and calls initMap, which takes the map, builds a MapEventListener when
 * districts are shown, and geocodes the selected region's government address. On a successful
 * geocode, onGeocodeSearched centres the camera and registers this object as the map's
 * LocationSource, letting the map call activate, which starts an AMapLocationClient. Each fix then
 * passes through onLocationChanged to the map's listener, the district helper and the optional
 * LocationUpdateListener, and updates mapInfo's current-city flag.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.AddressSearchCallback;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;

import java.util.List;

public class MapLocationView implements AMapLocationListener,LocationSource,
        DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "GetMapLocationView";

    private Context context;
    private List<LatLng> boundsPoints;
    private MapView mapView;
    private AMap map;
    private GeocodeSearch geocodeSearch;
    /**
     * Camera target chosen by the last successful geocode; it stays null until then, and
     * moveToTarget relies on it.
     */
    private LatLng targetLatLng;
    /**
     * Comes from the constructor. While it is non-null, a fix does not move the map's location
     * marker; every successful fix resets it to null.
     */
    private LatLng lastTargetLatLng;

    /**
     * Listener the map hands over through activate. It is null before activate and after
     * deactivate, and onLocationChanged drops fixes while it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;

    private AddressSearchCallback searchListener;

    public interface LocationUpdateListener{
        void onLocationUpdated(AMapLocation aMapLocation);
    }
    private LocationUpdateListener locationCallback;

    /**
     * Code the geocode and district results are compared against to count as a success.
     */
    private static final int RESULT_OK = 1000;
    /**
     * Point of the geocoded government address. It is used as the district centre whenever the
     * selected city is not the current one.
     */
    private double selectedLatitude ;
    private double selectedLongitude;

    /**
     * A value of 0 asks activate for a single fix; any other value polls every 3000 ms.
     */
    private int mode = -1;
    /**
     * Zoom for the first camera move after geocoding; moveToTarget uses ZOOM_DISTRICT instead.
     */
    private static final float ZOOM_LOCATE = 16;
    private static final float ZOOM_DISTRICT = 12;
    /**
     * Position of the latest successful fix, used to centre the district helper on the device when
     * the selected city is the current one.
     */
    private double currentLatitude, currentLongitude;
    private  MapEventListener districtHelper;
    private boolean showDistrict;
    private MapInfoBean mapInfo;
    private boolean started = false;

    /**
     * Builds the view without a search callback, so a district helper created here gets a null
     * callback. It also has no bounds points, so the camera uses the fixed zoom levels.
     */
    public MapLocationView(Context context, boolean showDistrict, MapView mapView,
                           final int mode, LatLng lastTargetLatLng, MapInfoBean mapInfo, Bundle savedState) {
        this.context = context;
        this.mapView = mapView;
        this.mode = mode;
		this.showDistrict = showDistrict;
        this.mapInfo = mapInfo;
        this.lastTargetLatLng = lastTargetLatLng;
        // Runs before initMap, so mapView.getMap() is read only after the view has received its
        // saved state.
        this.mapView.onCreate(savedState);
		initMap();
    }

    public MapLocationView(Context context, boolean showDistrict, MapView mapView,
                           final int mode, LatLng lastTargetLatLng, MapInfoBean mapInfo, Bundle savedState, AddressSearchCallback listener) {
        this.context = context;
        this.mapView = mapView;
        this.mode = mode;
        this.showDistrict = showDistrict;
        this.mapInfo = mapInfo;
        this.lastTargetLatLng = lastTargetLatLng;
        this.searchListener = listener;
        this.mapView.onCreate(savedState);
        initMap();
    }

    /**
     * With non-empty boundsPoints, the camera fits those points together with the target instead
     * of using the fixed zoom levels.
     */
    public MapLocationView(Context context, boolean showDistrict, MapView mapView,
                           final int mode, LatLng lastTargetLatLng, MapInfoBean mapInfo, Bundle savedState, AddressSearchCallback listener, List<LatLng> boundsPoints) {
        this.context = context;
        this.mapView = mapView;
        this.mode = mode;
        this.showDistrict = showDistrict;
        this.mapInfo = mapInfo;
        this.lastTargetLatLng = lastTargetLatLng;
        this.searchListener = listener;
        this.boundsPoints = boundsPoints;
        this.mapView.onCreate(savedState);
        initMap();
    }


    private void initMap(){
        // map and districtHelper are created only once, while geocodeSearch below is rebuilt on
        // every call.
        if(map == null){
            map = mapView.getMap();
			// When showDistrict is true, mapInfo must be non-null, because its selected city is
			// read here.
			if(districtHelper == null && showDistrict){
                districtHelper = new MapEventListener(context, map,
                        mapInfo.getSelectedCity());
				districtHelper.setCallback(searchListener);
			}
        }

        geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // The listener is registered before the query starts, so the asynchronous result reaches
        // onGeocodeSearched.
        geocodeCurrentCity();
    }

    /**
     * 定位所选城市，移动到中心点，绘制定位图标。
     */
    public void geocodeCurrentCity(){
        // Progress appears only for a MapViewSearchDisplayActivity; onGeocodeSearched hides it on
        // every outcome.
        showProgress();
        String selectedCity = mapInfo != null
                && !StringUtil.isEmpty(mapInfo.getSelectedCity()) ? mapInfo.getSelectedCity() : "厦门市";
        // 以所选区（或城市）的政府地址作为地理编码查询的地址
        String address = mapInfo != null
                && !"其它区".equals(mapInfo.getSelectedRegionName()) ? mapInfo.getSelectedRegionName() + "政府"
                : selectedCity + "政府" ;
        // Example: a mapInfo with region "A区" in city "B市" queries "A区政府" within B市. A region of
        // "其它区", or no mapInfo at all, queries the city's own government address instead.
        GeocodeQuery query = new GeocodeQuery(address, selectedCity);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public void showProgress(){
        // Does nothing for any other context, including null, because instanceof is false for
        // both.
        if(context != null
                && context instanceof MapViewSearchDisplayActivity){
            ((MapViewSearchDisplayActivity)context).showProgress();
        }
    }

    public void hideProgress(){
        if(context != null
                && context instanceof MapViewSearchDisplayActivity){
            ((MapViewSearchDisplayActivity)context).hideProgress();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Runs first so the progress shown by geocodeCurrentCity is dismissed on success and
        // failure alike.
        hideProgress();
        if (rCode == RESULT_OK) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used. Its point is kept as the selected coordinates even
                // when another target wins below.
                LatLonPoint p = result.getGeocodeAddressList().get(0).getLatLonPoint();
                selectedLatitude = p.getLatitude() ;
                selectedLongitude = p.getLongitude();
                // Target priority: the edited address's coordinates when both are positive, then
                // mapInfo's own coordinates when it is the current city, and otherwise the
                // geocoded point. Editing coordinates of 0, for example, fall through to the next
                // case.
                if(mapInfo != null
                        && mapInfo.getEditingLatitude() > 0
                        && mapInfo.getEditingLongitude() > 0){
                    targetLatLng = new LatLng(mapInfo.getEditingLatitude(), mapInfo.getEditingLongitude());
                }else if(mapInfo != null
                        && mapInfo.isCurrentCity()){
                    targetLatLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
                }else{
                    targetLatLng = new LatLng(p.getLatitude(), p.getLongitude());
                }
                // With null or empty boundsPoints, the camera centres on the target at
                // ZOOM_LOCATE; otherwise MapHelper fits the target and every bounds point.
                if(CollectionUtils.isEmpty(boundsPoints)){
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(targetLatLng, ZOOM_LOCATE));
                    map.moveCamera(cameraUpdate);
                }else{
                    MapHelper.zoomToFit(map, targetLatLng, boundsPoints);
                }
                // The location source and layer are switched on only here, after a successful
                // geocode, so a failed geocode leaves location updates off.
                map.setLocationSource(this);
                map.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
                map.getUiSettings().setZoomControlsEnabled(false);
                map.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

                applyLocationStyle();
            }else{
                ToastUtils.show(context.getApplicationContext(), "定位失败！");
            }
        }else{
            ToastUtils.show(context.getApplicationContext(), "定位失败！");
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        if(result !=null
                && result.getAMapException().getErrorCode() == RESULT_OK){
            result.getDistrict();
        }
    }
    /**
     * 改变定位图标的样式。
     */
    private void applyLocationStyle(){
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));//设置定位的图标
        // A stroke alpha of 180 out of 255 and a fill alpha of 25 keep the accuracy circle
        // see-through over the map.
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));
        myLocationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));
        myLocationStyle.strokeWidth(1.8f);
        map.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Builds one line per field. The "区域编码" line takes getAdcode and the "城市编码" line takes
     * getCitycode. The coordinate line is printed longitude first and is added only when a centre
     * exists.
     */
    private String formatDistrictInfo(DistrictItem districtItem) {
        StringBuffer sb = new StringBuffer();
        String name = districtItem.getName();
        String citycode = districtItem.getAdcode();
        String level = districtItem.getLevel();
        String cityCode = districtItem.getCitycode();
        LatLonPoint center = districtItem.getCenter();
        sb.append("区划名称:" + name + "\n");
        sb.append("区域编码:" + citycode + "\n");
        sb.append("城市编码:" + cityCode + "\n");
        sb.append("区划级别:" + level + "\n");
        if (center != null) {
            sb.append("经纬度:(" + center.getLongitude() + ", " + center.getLatitude() + ")\n");
        }
        return sb.toString();
    }

    private void searchDistrict(DistrictItem districtItem) {
        DistrictSearch districtSearch = new DistrictSearch(context.getApplicationContext());
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy();
        DistrictSearchQuery query = new DistrictSearchQuery(districtItem.getName(),
                districtItem.getLevel(), 0);
        districtSearch.setQuery(query);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive before activate or after deactivate are dropped here.
        if(locationChangedListener == null){
			return ;
		}
		if(location != null){
			if (location != null && location.getErrorCode() == 0) {
                // The map's marker follows a fix only for the current city and only once
                // lastTargetLatLng has been cleared, so the first fix does not override a target
                // the caller passed in.
                if(mapInfo != null && mapInfo.isCurrentCity()
                        && lastTargetLatLng == null){
                    locationChangedListener.onLocationChanged(location);// 显示系统定位的位置
                }
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                // The district helper centres on the device position for the current city, and
                // otherwise on the geocoded selected point.
                if(mapInfo != null && mapInfo.isCurrentCity()
                        && districtHelper != null){
                    districtHelper.setCenter(currentLatitude, currentLongitude);
                }else if(districtHelper != null){
                    districtHelper.setCenter(selectedLatitude, selectedLongitude);
                }

				LogUtil.debug(TAG, "querySubDistrict 先到---->" + currentLatitude + ";currentLongitude=" + currentLongitude + ";getMapInfoData" + locationCallback);
				if(locationCallback != null ){
					locationCallback.onLocationUpdated(location);
				}
                // isCurrentCity is updated after the checks above, so it takes effect on the next
                // fix (no selected city is not the current one).
                if(mapInfo != null && location.getCity() != null && location.getCity().equals(mapInfo.getSelectedCity())){
                    mapInfo.setCurrentCity(true);
                }else if(mapInfo != null){
                    mapInfo.setCurrentCity(false);
                }

                // Cleared after the first successful fix, so in interval mode the later fixes move
                // the marker.
                lastTargetLatLng = null;
			}else{
				ToastUtils.show(context, "定位失败");
			}
		}
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Calling activate again while a client exists only swaps the listener. A new client is
        // built only after deactivate has cleared the old one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            clientOption = new AMapLocationClientOption();
            if(mode == 0){
                clientOption.setOnceLocation(true);
            }else{
                clientOption.setInterval(3000);
            }
            locationClient.setLocationListener(this);
            // The option is fully set before setLocationOption and startLocation, so the first
            // request already uses it.
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();

		}
    }

    @Override
    public void deactivate() {
        // Cleared first, so any fix still delivered afterwards is ignored by onLocationChanged.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
		}
        // Nulled so the next activate builds a fresh client and option.
        locationClient = null;
        clientOption = null;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result,
                                    int rCode) {
    }

    public void moveToTarget(){

        // Needs a prior successful geocode, since targetLatLng is null until then. Without bounds
        // points, the zoom is set to ZOOM_DISTRICT and then the centre is moved, as two separate
        // camera updates.
        if(CollectionUtils.isEmpty(boundsPoints)) {
            map.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_DISTRICT));
            map.moveCamera(CameraUpdateFactory.changeLatLng(targetLatLng));
        }else{
            MapHelper.zoomToFit(map, targetLatLng, boundsPoints);
        }

    }

    //----------------销毁地图---------------------
    protected void destroyMapView(){
        // Only the MapView is destroyed here; the location client is released by deactivate.
        if(mapView != null){
            mapView.onDestroy();
        }
    }

    public void setLocationCallback(LocationUpdateListener locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void setBoundsPoints(List<LatLng> boundsPoints) {
        // Takes effect on the next geocode result or moveToTarget; the camera is not moved here.
        this.boundsPoints = boundsPoints;
    }

}
