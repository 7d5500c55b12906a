/*
 * Ties an AMap to the address search. On construction it becomes the map's camera listener and
 * starts an asynchronous district search for the city. When the search answers, the camera moves
 * to the centre of the first match. From then on, every finished camera move reports the new
 * centre to the callback set through setCallback.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;

import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.AddressSearchCallback;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

/**
 * The map's events for the address search: the map starts on the chosen city's centre, and each
 * time the map stops moving the callback gets the new centre.
 */
public class MapEventListener implements AMap.OnCameraChangeListener, DistrictSearch.OnDistrictSearchListener {
    private final AMap map;
    private AddressSearchCallback callback;

    public MapEventListener(Context context, AMap map, String cityName) {
        this.map = map;
        map.setOnCameraChangeListener(this);
        // The search gets the application context, so the pending search does not hold on to the
        // context that was passed in.
        DistrictSearch search = new DistrictSearch(context.getApplicationContext());
        // Searches at city level, first page.
        search.setQuery(new DistrictSearchQuery(cityName, "city", 0));
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAnsy();
    }

    public void setCallback(AddressSearchCallback callback) {
        this.callback = callback;
    }

    /** Moves the map's centre to the position. */
    public void setCenter(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // A null result, a null or empty district list, or a missing centre all leave the map
        // where it is.
        if (result != null && result.getDistrict() != null && !result.getDistrict().isEmpty()) {
            DistrictItem city = result.getDistrict().get(0);
            LatLonPoint center = city.getCenter();
            if (center != null) {
                setCenter(center.getLatitude(), center.getLongitude());
            }
        }
    }

    /**
     * Only finished moves are reported, not each step while the map is being dragged.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Until setCallback is called, finished moves are dropped.
        if (callback != null) {
            callback.onMapCenterChanged(position.target.latitude, position.target.longitude);
        }
    }
}
