/*
 * Opens the map search screen as a new address's edit screen would, with city 上海市 and code 021, a
 * fixed device location and a places file given through system properties. It then types a keyword
 * and checks what the results list holds. One test picks the store entry and reads the bean
 * returned in the activity's result Intent. The other stops the session's server first and expects
 * the places to still list.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address's map pick: the map finds its city, a keyword lists the seeded places and stores, one is taken. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {

    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        // Both properties are set before the session and the screen start; teardown clears
        // amap.places only.
        System.setProperty("amap.location", "31.2304,121.4737");
        System.setProperty("amap.places", "stubs/server/shop.json");
        // Both location permissions are granted up front so the screen's locate step is not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.places");
        shop.stop();
    }

    /** Opened as a new address's edit screen opens it. */
    private static MapViewSearchDisplayActivity openMap() {
        MapInfoBean mapInfo = new MapInfoBean();
        mapInfo.setCurrentCity("上海市");
        // Two setCurrentCity overloads: one takes the city name, the other a boolean.
        mapInfo.setCurrentCity(true);
        return Robolectric.buildActivity(MapViewSearchDisplayActivity.class, new Intent()
                .putExtra("mapInfo", mapInfo).putExtra("fromDetail", true).putExtra("cityName", "上海市").putExtra("cityCode", "021"))
                .setup().get();
    }

    @Test
    public void aKeywordListsTheMatchingPlacesAndStoresAndOneIsPicked() throws Exception {
        MapViewSearchDisplayActivity map = openMap();
        ((TextView) map.findViewById(R.id.map_address_search_bar_input_et)).setText("人民");
        RecyclerView results = map.findViewById(R.id.mapview_searchbar_search_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        // Also waits for the holder at position 1 to exist, because the click below needs a
        // laid-out row at whichever position the store lands.
        ShopSession.await(() -> adapter.getData().size() == 2 && results.findViewHolderForAdapterPosition(1) != null);
        // The location step must not have ended in the 定位失败！ toast.
        assertNotEquals("定位失败！", ShadowToast.getTextOfLatestToast());
        // each place's stores come by its own reply: in no fixed order
        List<String> names = new ArrayList<>();
        for (Object place : adapter.getData()) names.add(((MapInfoBean) place).getLocationAddress());
        // Compared as sets because the order varies; indexOf then finds the store's row wherever
        // it is.
        assertEquals(new HashSet<>(Arrays.asList("人民广场", "禾茂中心店")), new HashSet<>(names));

        results.findViewHolderForAdapterPosition(names.indexOf("禾茂中心店")).itemView.performClick();
        // The pick comes back as the mapList extra of the result Intent, carrying the store's
        // street and district.
        MapInfoBean picked = (MapInfoBean) shadowOf(map).getResultIntent().getSerializableExtra("mapList");
        assertEquals("人民路 18 号", picked.getLocationDetailAddress());
        assertEquals("黄浦区", picked.getSelectedRegionName());
    }

    @Test
    public void thePlacesStillListWhenTheirStoresCantBeFetched() throws Exception {
        MapViewSearchDisplayActivity map = openMap();
        // The server is stopped before typing, so the store lookups fail, yet both entries must
        // still arrive.
        shop.server.stop();
        ((TextView) map.findViewById(R.id.map_address_search_bar_input_et)).setText("人民");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) map.findViewById(R.id.mapview_searchbar_search_rv)).getAdapter();
        ShopSession.await(() -> adapter.getData().size() == 2);
    }
}
