// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder). No map service is
// reached: a name is found among the places (core.Places) whose name or address holds it, in the
// query's city; a name that none holds resolves to the located point (the system property
// "amap.location" that the location stand-in reports), or to nothing without one. The answer comes
// on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            if (Places.matches(place, query.getLocationName()) && Places.inCity(place, query.getCity())) {
                found.add(new GeocodeAddress(place.getLatLonPoint()));
            }
        }
        String located = System.getProperty("amap.location");
        // The property must be "lat,lng" with exactly two parts, or it is ignored; a part that is
        // not a number throws NumberFormatException here, before anything is posted.
        if (found.isEmpty() && located != null && located.split(",").length == 2) {
            found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(located.split(",")[0].trim()),
                    Double.parseDouble(located.split(",")[1].trim()))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
