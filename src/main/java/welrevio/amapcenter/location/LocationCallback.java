/*
 * Single-method callback through which the location package's helper hands back one result per
 * request.
 */
package welrevio.amapcenter.location;

import welrevio.amapcenter.LocationInfo;

/**
 * Receives one fix from LocationHelper; null when locating failed or the request was throttled.
 */
public interface LocationCallback {
    void onLocated(LocationInfo info);
}
