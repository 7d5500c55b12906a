/*
 * Shows one store on a 2D AMap map and hands the user off to route planning or third-party
 * navigation. init reads the store bean from the intent and line-wraps its name and address. It
 * then sets up the location dot, places a store marker with its info window open, centres on it,
 * and starts a location request whose callback fills the city code and current coordinates. The
 * bus, drive and walk buttons pass those values, or app-wide fallbacks, to SubbranchRouteActivity.
 * Lifecycle callbacks are forwarded to the MapView and to page statistics.
 */
package app.zalletix.hemao.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.navi.ThirdMapNavigator;

/**
 * 门店位置
 */
public class SubbranchMapActivity extends BaseActivity {

    /**
     * Stay 0 until the location callback runs; startRoute treats any non-positive value as
     * unknown.
     */
    private double currentLatitude, currentLongitude;
    private AMap map;

    private SubbranchInfoBean shopInfo = null;
    public LatLng shopLatLng = null;
    /**
     * Empty until a location fix arrives; startRoute then substitutes the app's city phone code.
     */
    public String cityCode = "";

    @Bind(R.id.root_view)
    RelativeLayout rootView;

    @Bind(R.id.map_view)
    MapView mapView;

    @Override
    protected void init() {

        // When the intent carries no shop info, loadShopInfo has already called finish(), so the
        // map and location are never set up.
        if (!loadShopInfo())
            return;

        //地图初始化
        mapView.onCreate(null);
        map = mapView.getMap();
        setupLocationStyle();
        addShopMarker();

        //定位当前位置
        MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
            @Override
            public void onLocated(LocationInfo info) {
                // The callback is asynchronous, so a route button pressed before it runs uses the
                // fallback values from startRoute.
                cityCode = info.getCityCode();
                //当前点的经纬度
                currentLatitude = info.getLatitude();
                currentLongitude = info.getLongitude();
            }
        });
    }

    //加载门店信息
    private boolean loadShopInfo() {
        // The key must match the one the sending screen uses; a missing or wrongly keyed extra
        // ends the screen.
        shopInfo = (SubbranchInfoBean) (getIntent().getSerializableExtra("detail_subbranch_info"));
        if (shopInfo == null) {
            showToast("数据错误");
            finish();
            return false;
        }
        // 门店信息文本格式生成
        shopInfo.setStoreName(wrapText(false, shopInfo.getStoreName()));
        shopInfo.setAddress(wrapText(true, shopInfo.getAddress()));

        // 门店经纬度
        shopLatLng = new LatLng(shopInfo.getLat(), shopInfo.getLng());
        return true;
    }

    //文本换行 每间隔15个字符换行
    private String wrapText(boolean hasBr, String text) {

        StringBuilder string = new StringBuilder();
        if (hasBr)
            string.append("\n");
        if (StringUtil.isEmpty(text)) {
            return string.toString();
        }
        for (int i = 0; i < text.length(); i++) {
            string.append(text.charAt(i));
            // Breaks fall after indices 15, 30, 45, and so on; i/15>0 excludes index 0. A
            // 40-character text becomes 16 chars, newline, 15 chars, newline, 9 chars, with no
            // trailing newline after the last character.
            if (i / 15 > 0 && i % 15 == 0 && i != text.length() - 1) {
                string.append("\n");
            }
        }
        return string.toString();
    }

    //配置定位相应
    private void setupLocationStyle() {
        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.1f);

        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationRotateAngle(180);

        // 设置默认定位按钮是否显示，非必需设置。
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);

        // 设置为true表示开启定位
        map.setMyLocationEnabled(true);
        // 隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationType(0);
    }

    //添加门店标记
    private void addShopMarker() {
        // Anchor (0.5, 1.0) puts the icon's bottom centre on the store's coordinate, so the pin's
        // tip marks the spot.
        Marker sub = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(shopLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_shopaddr)));
        sub.setTitle(shopInfo.getStoreName());
        sub.setSnippet(shopInfo.getAddress());
        sub.showInfoWindow();

        // Zoom 14 on the store; the user's own position may be off screen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                shopLatLng, 14));
    }


    //路线规划
    public void startRoute(int routeType) {

        // The fallback overwrites the fields, so a later location button press also centres on the
        // customer coordinates.
        if (currentLatitude <= 0 || currentLongitude <= 0) {
            currentLatitude = App.instance.customerLat;
            currentLongitude = App.instance.customerLng;
        }

        if (StringUtil.isEmpty(cityCode)) {
            cityCode = App.instance.cityPhoneCode;
        }

        Intent intent = new Intent();
        intent.setClass(this, SubbranchRouteActivity.class);

        RouteSearchInfoBean routeSearchInfo = new RouteSearchInfoBean();
        routeSearchInfo.setRouteType(routeType);
        routeSearchInfo.setShopName(shopInfo.getStoreName());
        routeSearchInfo.setCityCode(cityCode);
        routeSearchInfo.setShopLatitude(shopInfo.getLat());
        routeSearchInfo.setShopLongitude(shopInfo.getLng());
        routeSearchInfo.setCurrentLatitude(currentLatitude);
        routeSearchInfo.setCurrentLongitude(currentLongitude);

        // The receiving screen must read the bean under this same key.
        intent.putExtra("routeSearchInfo", routeSearchInfo);
        startActivity(intent);
    }

    /**
     * 页面交互
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.back_iv, R.id.bus_tv, R.id.drive_tv, R.id.walk_tv, R.id.location_iv, R.id.third_map_iv})
    public void onViewClicked(View view) {
        // Route type codes passed on are 1 for bus, 2 for drive and 3 for walk.
        switch (view.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.bus_tv:
                startRoute(1);
                break;
            case R.id.walk_tv:
                startRoute(3);
                break;
            case R.id.drive_tv:
                startRoute(2);
                break;
            case R.id.location_iv:
                // With no fix and no earlier route request, both values are 0, so the camera moves
                // to 0,0. changeLatLng keeps the current zoom.
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            case R.id.third_map_iv:
                // Coordinates are passed as strings built by concatenation, along with the wrapped
                // name and address.
                ThirdMapNavigator.getInstance(this, mapView).showMapChooser(this,rootView,"storeapp","examplesoft",""+shopInfo.getLat(),""+shopInfo.getLng(),shopInfo.getStoreName(),shopInfo.getAddress());
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回事件设置
        if (ThirdMapNavigator.getInstance(this, mapView).closePopupIfShowing()) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each lifecycle event forwarded to it; onPause and
        // onSaveInstanceState below do the same.
        mapView.onResume();
        StatService.onPageStart(this, "地图导航");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Ends the statistics page that onResume started, under the same page name.
        StatService.onPageEnd(this, "地图导航");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the view after destroying it keeps a second call from destroying the map twice.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subbranch_map;
    }
}
