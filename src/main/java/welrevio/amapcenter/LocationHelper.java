/*
 * Process-wide entry point that forwards one location request to the location package's
 * LocationHelper for the given context. It relays that helper's single fix to the screen's
 * LocationListener. The two classes share a name, so the inner one is called by its full name.
 */
package welrevio.amapcenter;

import android.content.Context;

import welrevio.amapcenter.listener.LocationListener;
import welrevio.amapcenter.location.LocationCallback;

/**
 * Locating for a screen, over the location package's helper.
 */
public final class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    public void startLocation(Context context, final LocationListener listener) {
        welrevio.amapcenter.location.LocationHelper.getInstance(context).requestLocation(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo info) {
                // The fix is passed on unchanged, including null when locating failed or was
                // throttled.
                listener.onLocationChanged(info);
            }
        });
    }
}
