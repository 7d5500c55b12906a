/*
 * Callback interface the screen implements to receive the fix that the amapcenter LocationHelper
 * relays.
 */
package welrevio.amapcenter.listener;

import welrevio.amapcenter.LocationInfo;

/** Receives each fix that LocationHelper.startLocation asked for; null when locating failed. */
public interface LocationListener {
    void onLocationChanged(LocationInfo locationInfo);
}
