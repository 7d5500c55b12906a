/*
 * Callback through which MapHelper hands a completed location fix to its caller.
 */
package app.zalletix.hemao.sdk.map;

import welrevio.amapcenter.LocationInfo;

public interface LocationListener {
    void onLocated(LocationInfo locationInfo);
}
