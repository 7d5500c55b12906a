/*
 * Binds map search results to list rows, showing each place's name and detail and, if enabled,
 * prefixing the first row as the current location. When the range check is on, a point counts as
 * deliverable if it lies in any fence polygon or, failing that, if MapHelper reports a store can
 * deliver there. That verdict shows or hides an out-of-range label and is stored as a Boolean tag
 * on the row, which PoiSearchController reads when a row is clicked. Flags, fences and shops are
 * set through setters and take effect on the next bind.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.DeliveryAreaUtils;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextSpanUtils;

import java.util.List;

public abstract class MapPoiAdapter extends BaseQuickAdapter<MapInfoBean, BaseViewHolder> {
    private static final boolean DEBUG_ENABLED = false;
    /**
     * Off by default; every row is then tagged deliverable and the out-of-range label stays
     * hidden.
     */
    private boolean rangeCheckEnabled = false;
    private boolean highlightCurrent = false;
    private MapView mapView;
    /**
     * Fence polygons: null skips the fence test (counts as inside), while an empty list makes it
     * fail and leaves the result to the store check.
     */
    private List<Polygon> polygons;
    private List<QuicklyDeliveryShopBean> deliveryShops;
    /**
     * Chooses which MapHelper check checkInRange uses; set together with deliveryShops.
     */
    private boolean useDeliveryShops;

    @Override
    protected void convert(BaseViewHolder holder, MapInfoBean item) {
        convertPoi(holder, item);
    }

    public MapPoiAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId);
        this.polygons = polygons;
        this.mapView = mapView;
    }

    protected void convertPoi(BaseViewHolder holder, MapInfoBean item) {
        holder.setText(R.id.item_poi_detail_tv, item.getLocationDetailAddress());
        // Only layout position 0 gets the prefix; the colour span covers characters 0 to 4, which
        // is exactly the four-character bracketed tag.
        if (highlightCurrent && isFirstPosition(holder.getLayoutPosition())) {
            holder.setText(R.id.item_poi_name_tv, TextSpanUtils.setForegroundColor(new SpannableStringBuilder("[当前]  " + item.getLocationAddress()), ContextCompat.getColor(mContext, R.color.main_color), 0, 4));
        } else {
            holder.setText(R.id.item_poi_name_tv, item.getLocationAddress());
        }
        if (rangeCheckEnabled) {
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            // Starts true so that with null polygons the point passes without any store lookup.
            boolean result = true;
            if (polygons != null) {
                result = false;
                for (Polygon polygon : polygons) {
                    if (DeliveryAreaUtils.isInPolygon(latLng, polygon.getPoints())) {
                        result = true;
                        break;
                    }
                }
            }

            //電子圍欄內 或配送店鋪範圍OK
            result = result || isInDeliveryArea(item);

            // In this adapter library setGone(id, true) makes the view visible, so the label
            // appears only when result is false.
            holder.setGone(R.id.item_poi_out_off_range_tv, !result);
            // The click listener casts this tag to boolean, so it must always be a Boolean.
            holder.setTag(R.id.item_poi_search_rl, result);
        } else {
            holder.setTag(R.id.item_poi_search_rl, true);
            holder.setGone(R.id.item_poi_out_off_range_tv, false);
        }
    }

    /**
     * Without a map view or an item the store check reports not deliverable.
     */
    private boolean isInDeliveryArea(MapInfoBean item) {
        if (mapView == null || item == null) {
            return false;
        }
        return checkInRange(item);
    }

    private boolean checkInRange(MapInfoBean item) {
        if (useDeliveryShops) {
            return MapHelper.canDeliverFromStores(mapView, item, deliveryShops, item.getLatitude(), item.getLongitude());
        } else {
            return MapHelper.canDeliverToMapInfo(mapView, item, item.getLatitude(), item.getLongitude());
        }
    }

    public void setRangeCheckEnabled(boolean rangeCheckEnabled) {
        this.rangeCheckEnabled = rangeCheckEnabled;
    }

    public void setHighlightCurrent(boolean highlightCurrent) {
        this.highlightCurrent = highlightCurrent;
    }

    /**
     * Package-private so PoiSearchController can filter results by the same fences.
     */
    List<Polygon> getPolygons() {
        return polygons;
    }

    public void setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
    }

    /**
     * The shop list is consulted only when useDeliveryShops is true; otherwise MapHelper gets just
     * the item itself.
     */
    public void setDeliveryShops(List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans,boolean useDeliveryShops){
        this.deliveryShops=quicklyDeliveryShopBeans;
        this.useDeliveryShops=useDeliveryShops;
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }
}
