// Stand-in for AMap search's RegeocodeResult (com.amap.api.services.geocoder); nothing answers
// with one, since the stand-in search has no reverse geocoding.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
