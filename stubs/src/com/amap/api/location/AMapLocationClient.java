// Stand-in for AMap location's AMapLocationClient (com.amap.api.location). There is no device:
// the position comes from system properties "amap.location" ("lat,lng") and, optionally,
// "amap.location.city", "amap.location.citycode", "amap.location.adcode",
// "amap.location.address". Without "amap.location" the fix fails with error code 12.
// Results are posted on the main looper, once or every interval as the option says.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation();
            // Only the option's once flag and interval are read here; its mode and other settings
            // have no effect, unlike the SDK.
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is unused and no positioning service is started, unlike the SDK's client.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String latLng = System.getProperty("amap.location");
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        if (parts.length != 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location set");
            return location;
        }
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setCountry(System.getProperty("amap.location.country", "中国"));
        location.setProvince(System.getProperty("amap.location.province"));
        location.setCity(System.getProperty("amap.location.city"));
        location.setCityCode(System.getProperty("amap.location.citycode"));
        location.setDistrict(System.getProperty("amap.location.district"));
        location.setAdCode(System.getProperty("amap.location.adcode"));
        location.setAddress(System.getProperty("amap.location.address"));
        location.setPoiName(System.getProperty("amap.location.poi"));
        return location;
    }
}
