/*
 * Adds nothing to MapPoiAdapter. The constructor passes the row layout, the delivery polygons and
 * the map view straight through, so all of the list's behaviour lives in the parent.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.support.annotation.LayoutRes;

import app.zalletix.hemao.view.customer.addressmanage.MapPoiAdapter;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Polygon;

import java.util.List;

/**
 * 地点列表：关键字搜索结果和地图中心附近的地点，按配送范围标记
 */
public class SearchResultAdapter extends MapPoiAdapter {

    public SearchResultAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId, polygons, mapView);
    }
}
