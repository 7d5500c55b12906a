/*
 * Both setters pass their arguments unchanged to AppConfig2 and keep nothing here.
 */
package app.zalletix.hemao.utils;

/**
 * Where the map last found the customer; the same settings as AppConfig2's.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void saveLocation(double latitude, double longitude) {
        AppConfig2.saveLocation(latitude, longitude);
    }

    public static void saveCityCode(String cityCode) {
        AppConfig2.saveCityCode(cityCode);
    }
}
