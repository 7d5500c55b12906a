// The places that the AMap search stand-ins search, in place of the map service: the "places"
// and "stores" of the JSON file that the system property "amap.places" names (the start sets it
// to the shop server's seed, stubs/server/shop.json). Each has a name ("name" or "storeName"), an
// "address", "lat" and "lng", its city's phone code "cityCode" and its district "regionCode",
// whose names the file's "provinces" give. Without the property there are none.
package com.amap.api.services.core;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Places {

    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        // The file is read again on every call, so each search sees its current contents; a
        // missing or malformed file throws IllegalStateException on the caller's thread, and no
        // listener is reached.
        String path = System.getProperty("amap.places");
        if (path == null) {
            return places;
        }
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            for (String list : new String[]{"places", "stores"}) {
                JSONArray items = seed.optJSONArray(list);
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject p = items.getJSONObject(i);
                    String name = p.has("name") ? p.getString("name") : p.getString("storeName");
                    // Ids are the list's name plus the index within that list, such as "stores0",
                    // so a place and a store at the same index get different ids.
                    PoiItem item = new PoiItem(list + i, new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")), name, p.optString("address"));
                    name(item, seed.optJSONArray("provinces"), p.optString("cityCode"), p.optString("regionCode"));
                    places.add(item);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("amap.places: " + path, e);
        }
        return places;
    }

    /** The province, city and district of a place, by its city's phone code and its district code. */
    private static void name(PoiItem item, JSONArray provinces, String cityCode, String regionCode) throws Exception {
        item.setCityCode(cityCode);
        item.setAdCode(regionCode);
        for (int i = 0; provinces != null && i < provinces.length(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            JSONArray cities = province.getJSONArray("cityList");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject city = cities.getJSONObject(j);
                // Every city with this phone code sets the names, so if two share one, the last in
                // the file wins.
                if (!cityCode.equals(city.optString("phoneAreaCode"))) continue;
                item.setProvinceName(province.getString("provinceName"));
                item.setProvinceCode(province.getString("provinceCode"));
                item.setCityName(city.getString("cityName"));
                JSONArray regions = city.getJSONArray("regionList");
                for (int k = 0; k < regions.length(); k++) {
                    if (regionCode.equals(regions.getJSONObject(k).optString("regionCode"))) {
                        item.setAdName(regions.getJSONObject(k).getString("regionName"));
                    }
                }
            }
        }
    }

    /** Whether the place's name or address holds the keyword (an empty one matches all). */
    public static boolean matches(PoiItem place, String keyword) {
        return keyword == null || keyword.isEmpty() || place.getTitle().contains(keyword) || place.getSnippet().contains(keyword);
    }

    /** Whether the place is in the city, given by its name or its phone code (no city: anywhere). */
    public static boolean inCity(PoiItem place, String city) {
        return city == null || city.isEmpty() || city.equals(place.getCityName()) || city.equals(place.getCityCode());
    }

    public static float distance(LatLonPoint from, LatLonPoint to) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }
}
