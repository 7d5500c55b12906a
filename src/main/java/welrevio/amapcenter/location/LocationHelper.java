/*
 * Wraps the AMap location SDK as a process-wide singleton that takes one-shot location fixes and
 * reports them to the most recently supplied LocationCallback. requestLocation throttles requests.
 * It starts a fix when no start time is recorded or when at least minIntervalMs has passed;
 * otherwise the callback gets null at once. Each start rebuilds the AMapLocationClient, and a
 * successful fix stops and destroys it again, so a client lives for one request. A failed fix
 * reports null and leaves the client alive.
 */
package welrevio.amapcenter.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;
import java.util.Date;

import welrevio.amapcenter.LocationInfo;

/**
 * 高德定位集成
 */
public final class LocationHelper implements AMapLocationListener {
    /**
     * Set only when startLocating rebuilds the client, so it marks when the last fix began, not
     * when it arrived; null lets the next request start at once.
     */
    private Date lastLocateTime;
    private static LocationInfo cachedInfo;
    private static LocationHelper instance;
    /**
     * Throttle window for requestLocation in milliseconds: a request within 3000 ms of the
     * recorded start time gets a null result instead of a new fix.
     */
    private static final long minIntervalMs = 3000;
    /**
     * Overwritten by every requestLocation call, so onLocationChanged reports to whichever
     * callback was stored last, even if an earlier request started the fix.
     */
    private LocationCallback callback;
    /**
     * Starts true. It is set true when a request passes the throttle and false when one is
     * refused; a first request with no recorded time leaves it unchanged.
     */
    private boolean needRefresh = true;

    private Context appContext;
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;
    /**
     * True from createClient until destroyClient; together with cachedInfo it decides whether
     * startLocating must rebuild the client.
     */
    private boolean started;
    private static final int defaultMode = 1;
    /**
     * Codes 1, 2 and 3 map to high accuracy, battery saving and device sensors in createClient;
     * any other value leaves the option's default mode.
     */
    private int locationMode = defaultMode;
    private WeakReference<LocationCallback> callbackRef;

    /**
     * Storing the application context rather than the caller's context keeps the singleton from
     * holding a short-lived Activity.
     */
    private LocationHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Builds a fresh client for the given mode but does not start it; the mode stays in effect for
     * later rebuilds in startLocating.
     */
    public void locateWithMode(int mode) {
        locationMode = mode;
        createClient();
    }

    public void locate() {
        locateWithMode(defaultMode);
    }

    /**
     * 获取单例引用
     */
    public static LocationHelper getInstance(Context context) {
        // Lazy and unsynchronized; only the first caller's context is kept, and later context
        // arguments are ignored.
        if (instance == null) {
            instance = new LocationHelper(context);
        }

        return instance;
    }

    // 定位
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        Date nowTime = new Date();
        if (getLastLocateTime() == null) {
            startLocating();
        } else {
            // Example: last start at t=10000 ms and a request at t=12500 gives an interval of
            // 2500, below 3000, so the callback gets null and needRefresh becomes false; a request
            // at t=13000 gives 3000, which starts a new fix.
            long interval = nowTime.getTime() - lastLocateTime.getTime();// 时间间隔
            if (interval >= minIntervalMs) {
                setNeedRefresh(true);
                // Clearing cachedInfo sends startLocating into its rebuild branch.
                cachedInfo = null;
                startLocating();
            } else {
                // Replies to the callback just passed in.
                LocationCallback cb = callback;
                if (null != cb) {
                    cb.onLocated(null);
                }
                setNeedRefresh(false);
            }
        }
    }

    //设置定位时间
    private void setLastLocateTime(Date lastLocateTime) {
        this.lastLocateTime = lastLocateTime;
    }

    //设置定位失效
    public void invalidate() {
        // Clearing the start time lets the next requestLocation skip the throttle and start at
        // once.
        setLastLocateTime(null);
    }

    // 获取定位时间
    private Date getLastLocateTime() {
        return lastLocateTime;
    }

    // 是否需要做新的定位
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    //设置是否需要重新定位
    private void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    //开始定位
    private void startLocating() {
        // The rebuild releases any previous client through destroyClient before creating the new
        // one, and stamps the start time before any result arrives.
        if (!started || cachedInfo == null) {
            destroyClient();
            createClient();
            setLastLocateTime(new Date());
        }
        // Runs even when the branch above is skipped, so client must be non-null here; after
        // destroyClient() it is null until createClient() runs again.
        startClient();
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The callback field still holds a strong reference, so get() returns the same object as
        // callback here.
        callbackRef = new WeakReference<>(callback);
        LocationCallback cb = callbackRef.get();
        if (aMapLocation != null) {
            //定位成功回调信息，设置相关信息
            if (aMapLocation.getErrorCode() == 0) {
                Log.i("amapcenter", appContext + "定位完成 = " + aMapLocation.toString());
                LocationInfo info = new LocationInfo();
                info.setLongitude(aMapLocation.getLongitude());
                info.setLatitude(aMapLocation.getLatitude());
                info.setCountry(aMapLocation.getCountry());
                info.setPoiName(aMapLocation.getPoiName());
                info.setProvince(aMapLocation.getProvince());
                info.setCity(aMapLocation.getCity());
                info.setAddress(aMapLocation.getAddress());
                info.setCityCode(aMapLocation.getCityCode());
                info.setDistrict(aMapLocation.getDistrict());
                info.setAdCode(aMapLocation.getAdCode());

                // The caller is told before teardown, so the callback runs while the client still
                // exists.
                if (null != cb) {
                    cb.onLocated(info);
                }
                // Success tears the client down, so the next startLocating() must rebuild it
                // through createClient().
                stopClient();
                destroyClient();
            } else {
                if (null != cb) {
                    cb.onLocated(null);
                }
                Log.i("amapcenter", "定位失败 = " + aMapLocation.getErrorCode());
            }
        } else {
            if (null != cb) {
                cb.onLocated(null);
            }
            Log.i("amapcenter", "定位失败 aMapLocation is null");
        }
    }

    // 创建定位
    private void createClient() {
        // Marks the client as built; only destroyClient clears this flag.
        started = true;
        //初始化定位
        client = new AMapLocationClient(appContext);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //设置定位模式
        switch (locationMode) {
            case 1:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case 2:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case 3:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
        }
        // Every result comes back to this helper through onLocationChanged.
        client.setLocationListener(this);
        //设置为单次定位
        clientOption.setOnceLocation(true);
        //设置定位参数
        client.setLocationOption(clientOption);
    }

    // 启动定位
    private void startClient() {
        client.startLocation();
    }

    // 重建定位
    public void recreateClient() {
        // Same as locateWithMode without changing the mode: it builds a new client that is not
        // started.
        createClient();
    }

    // 停止定位
    private void stopClient() {
        client.stopLocation();
    }

    // 销毁定位
    private void destroyClient() {
        // The null check lets repeated calls do nothing; started is cleared only when a client
        // actually existed.
        if (null != client) {
            client.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            client = null;
            clientOption = null;
            started = false;
        }
    }
}
