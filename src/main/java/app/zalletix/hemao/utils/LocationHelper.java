/*
 * Gets a single high-accuracy location fix, with address, from the AMap location SDK after asking
 * for location, storage and phone-state permissions through PermissionHelper. The process-wide
 * instance holds one AMapLocationClient, which startLocation replaces on each request.
 * requestLocation reports through a LocationCallback, while locate wraps the same flow in an
 * RxJava Observable. stopLocation and destroy act on whichever client was started last.
 */
package app.zalletix.hemao.utils;

import android.Manifest;
import android.app.Activity;

import app.zalletix.hemao.core.App;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;

import rx.Observable;
import rx.Subscriber;

/**
 * Description :位置辅助类
 */

public class LocationHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LocationHelper instance = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public void requestLocation(Activity activity, final LocationCallback callback) {

        // Storage and phone-state permissions are requested together with the two location
        // permissions. A denial only shows a toast, and the callback is never called.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};


        PermissionHelper permissionHelper = new PermissionHelper.Builder(activity).listener(new PermissionListener() {
            @Override
            public void onGranted() {
                startLocation(callback);

            }

            @Override
            public void onDenied() {
                ToastUtil.show(activity, "定位授权失败");

            }
        }).build();
        permissionHelper.request(perms);
    }

    public Observable<AMapLocation> locate(Activity activity) {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

        // Nothing happens until subscription, and each subscription asks for permissions again and
        // starts a fresh one-shot fix. On success it emits the location and completes; otherwise
        // it errors with the SDK's error text or the denial message, so a denial ends the stream
        // with an error rather than an empty completion.
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(Subscriber<? super AMapLocation> subscriber) {
                new PermissionHelper.Builder(activity).listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        startLocation(new LocationCallback() {
                            @Override
                            public void onLocationSuccess(AMapLocation aMapLocation) {
                                subscriber.onNext(aMapLocation);
                                subscriber.onCompleted();

                            }

                            @Override
                            public void onLocationError(String e) {
                                subscriber.onError(new Throwable(e));
                            }
                        });

                    }

                    @Override
                    public void onDenied() {
                        subscriber.onError(new Throwable("定位授权失败"));
                    }
                }).build().request(perms);

            }
        });

    }


    /**
     * Each call stops and destroys the previous client before creating a new one.
     * stopLocation and destroy reach the latest client.
     */
    private void startLocation(final LocationCallback callback) {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client is built on the application context from App.getInstance(), not on the
        // activity passed to requestLocation or locate.
        locationClient = new AMapLocationClient(App.getInstance());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode makes the SDK deliver a single result, which is why locate can complete
        // after the first callback.
        locationOption.setOnceLocation(true);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Error code 0 means success. Any other code goes to onLocationError with the
                    // SDK's error text, and a null result goes there with a fixed failure message.
                    if (aMapLocation.getErrorCode() == 0) {
                        callback.onLocationSuccess(aMapLocation);

                    } else {
                        callback.onLocationError(aMapLocation.getErrorInfo());
                    }
                } else {
                    callback.onLocationError("定位失败");
                }
            }
        });
    }

    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Releases the current client but keeps the reference, so the next startLocation still calls
     * stopLocation and onDestroy on it before replacing it.
     */
    public void destroy() {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    public interface LocationCallback {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationError(String e);
    }
}
