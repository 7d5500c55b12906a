/*
 * Holds the fine and coarse location permission names in one array, so both go out in a single
 * runtime request. The private constructor keeps the class from being instantiated.
 */
package welrevio.amapcenter;

import android.Manifest;

/**
 * Constants shared by the map and location helpers.
 */
public final class AmapConstants {
    private AmapConstants() {
    }

    /** Both location permissions are asked for together before locating. */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
