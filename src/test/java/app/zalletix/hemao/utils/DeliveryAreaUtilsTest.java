/*
 * Exercises DeliveryAreaUtils' point-in-area checks on plain JUnit, using polygons built from
 * "latitude,longitude" corner strings. An L-shaped area with one quarter missing tells a true
 * polygon test apart from a bounding-box test. A two-corner area checks that areas with too few
 * corners are skipped. Shops' area lists check that a point is matched only against the areas of
 * the store id that was asked for.
 */
package app.zalletix.hemao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeliveryAreaUtilsTest {

    /** An area from "lat,lng" corners, in order. */
    private static CityDeliveryBean area(String... corners) {
        // Corners are kept in the order given, which is the polygon's edge order. Each string is
        // split at its comma, latitude first, and a string without a comma throws
        // ArrayIndexOutOfBoundsException.
        List<DeliveryAreaLocation> points = new ArrayList<>();
        for (String corner : corners) {
            DeliveryAreaLocation location = new DeliveryAreaLocation();
            location.setLatitude(corner.split(",")[0]);
            location.setLongitude(corner.split(",")[1]);
            points.add(location);
        }
        CityDeliveryBean bean = new CityDeliveryBean();
        bean.setDeliveryAreaLocationList(points);
        return bean;
    }

    // an L: the square 30..30.2 x 120..120.2 without its north-east quarter
    private static final CityDeliveryBean L_AREA = area("30.0,120.0", "30.2,120.0", "30.2,120.1",
            "30.1,120.1", "30.1,120.2", "30.0,120.2");

    @Test
    public void aPointIsInsideTheAreaButNotInItsNotch() {
        List<CityDeliveryBean> areas = Collections.singletonList(L_AREA);
        // South-east arm: latitude 30.05 is below the notch's 30.1 and longitude 120.15 is past
        // 120.1, so the point is still inside. The next line checks the north-west arm.
        assertTrue(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.05, 120.15), areas));
        assertTrue(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.15, 120.05), areas));
        // 30.15, 120.15 lies inside the bounding box but in the missing quarter, so only a real
        // polygon check rejects it.
        assertFalse(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.15, 120.15), areas));
        // North of 30.2, and on the next line west of 120.0: both points are outside the box
        // altogether.
        assertFalse(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.25, 120.05), areas));
        assertFalse(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.05, 119.95), areas));
        // A null list of areas means no delivery rather than an exception.
        assertFalse(DeliveryAreaUtils.isInDeliveryAreas(new LatLng(30.05, 120.15), null));
    }

    @Test
    public void anyOfSeveralAreasWillDoAndTooSmallAreasAreSkipped() {
        ArrayList<CityDeliveryBean> areas = new ArrayList<>(Arrays.asList(
                area("31.0,121.0", "31.1,121.0"), L_AREA));
        assertTrue(DeliveryAreaUtils.isInAnyCityArea(new LatLng(30.05, 120.05), areas));
        // 31.05, 121.0 lies on the two-corner area's only edge, yet it does not count as inside.
        assertFalse(DeliveryAreaUtils.isInAnyCityArea(new LatLng(31.05, 121.0), areas));
    }

    @Test
    public void aShopDeliversWithinItsOwnAreasOnly() {
        QuicklyDeliveryShopBean near = new QuicklyDeliveryShopBean();
        near.setStoreId("7");
        near.setCityDeliveryList(Collections.singletonList(L_AREA));
        QuicklyDeliveryShopBean far = new QuicklyDeliveryShopBean();
        far.setStoreId("8");
        // Store 8's triangle is far to the north and is listed first, so the lookup has to go by
        // store id, not by position in the list.
        far.setCityDeliveryList(Collections.singletonList(area("40.0,110.0", "40.1,110.0", "40.1,110.1")));
        List<QuicklyDeliveryShopBean> shops = Arrays.asList(far, near);
        LatLng user = new LatLng(30.05, 120.05);
        assertTrue(DeliveryAreaUtils.isInShopDeliveryArea(user, "7", shops));
        assertFalse(DeliveryAreaUtils.isInShopDeliveryArea(user, "8", shops));
        // An unknown store 9 and an empty id both give false; they do not fall back to any shop's
        // areas.
        assertFalse(DeliveryAreaUtils.isInShopDeliveryArea(user, "9", shops));
        assertFalse(DeliveryAreaUtils.isInShopDeliveryArea(user, "", shops));
    }
}
