/*
 * Checks that a location request reports the position set in the amap.location system properties:
 * the test sets them, asks the helper for a fix, lets the main looper run, then expects exactly
 * one callback carrying those values.
 */
package welrevio.amapcenter.location;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationHelperTest {

    @Test
    public void reportsThePositionOfTheLocationClient() {
        // The value is "latitude,longitude": the assertions below read 30.27 as the latitude and
        // 120.15 as the longitude.
        System.setProperty("amap.location", "30.27,120.15");
        System.setProperty("amap.location.city", "杭州市");
        System.setProperty("amap.location.citycode", "0571");
        System.setProperty("amap.location.adcode", "330106");
        Application app = RuntimeEnvironment.getApplication();
        final List<LocationInfo> fixes = new ArrayList<>();

        LocationHelper.getInstance(app).requestLocation(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo info) {
                fixes.add(info);
            }
        });
        // Runs the tasks queued on the main looper, so a callback posted there reaches the list
        // before the assertions read it.
        shadowOf(getMainLooper()).idle();

        // Exactly one fix is expected; a second callback for the one request would fail here.
        assertEquals(1, fixes.size());
        LocationInfo info = fixes.get(0);
        assertNotNull(info);
        assertEquals(30.27, info.getLatitude(), 1e-9);
        assertEquals(120.15, info.getLongitude(), 1e-9);
        assertEquals("杭州市", info.getCityName());
        assertEquals("0571", info.getCityPhoneCode());
        assertEquals("330106", info.getAdCode());
    }
}
