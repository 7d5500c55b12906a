/*
 * Draws a customer-to-store route from the RouteSearchInfoBean passed as routeSearchInfo. It adds
 * two markers, a straight blue line between them and a camera fitted to both. It also sets a text
 * with the route name, the store name and the straight-line distance. The MapView is driven by
 * hand, so every lifecycle call of the activity is forwarded to it.
 */
package app.zalletix.hemao.view.found;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.found.RouteSearchInfoBean;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.sylarix.androidframe.common.text.DistanceFormatter;

/**
 * 到店路线：地图上标出顾客所在处和门店，连线并显示两地的直线距离；路线方式(1 公交 2 驾车 3 步行)
 * 由门店地图页给出
 */
public class SubbranchRouteActivity extends BaseActivity {
    /**
     * Index 0 is a filler, so route types 1 to 3 index the array directly.
     */
    private static final String[] ROUTE_NAMES = {"", "公交", "驾车", "步行"};

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.route_map_view)
    MapView mapView;
    @Bind(R.id.route_info_tv)
    TextView routeInfoTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subbranch_route;
    }

    @Override
    protected void initViews() {
        RouteSearchInfoBean route = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        if (route == null) {
            finish();
            return;
        }
        // Any type outside 1..3 falls back to 2; for example, both 0 and 5 use ROUTE_NAMES[2].
        int type = route.getRouteType() >= 1 && route.getRouteType() <= 3 ? route.getRouteType() : 2;
        setToolbarTitle(toolbar, ROUTE_NAMES[type] + "路线");
        getToolbarHelper().setupToolbar(toolbar, true);
        // The MapView needs onCreate before getMap() and its overlays are used. Passing null
        // restores no saved state into it.
        mapView.onCreate(null);
        LatLng from = new LatLng(route.getCurrentLatitude(), route.getCurrentLongitude());
        LatLng to = new LatLng(route.getShopLatitude(), route.getShopLongitude());
        mapView.getMap().addMarker(new MarkerOptions().position(from).title("我的位置"));
        mapView.getMap().addMarker(new MarkerOptions().position(to).title(route.getShopName()));
        mapView.getMap().addPolyline(new PolylineOptions().add(from, to).color(Color.BLUE).width(8f));
        // Bounds around both points with 100 px of padding, so neither marker sits on the map's
        // edge.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder().include(from).include(to).build(), 100));
        // Straight-line distance in metres, not the length of a travelled route.
        float meters = AMapUtils.calculateLineDistance(from, to);
        routeInfoTv.setText(String.format("%s到%s，直线距离%s", ROUTE_NAMES[type], route.getShopName(),
                DistanceFormatter.format(meters)));
    }

    /**
     * Each lifecycle override passes the event on to the MapView after the activity's own
     * handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
