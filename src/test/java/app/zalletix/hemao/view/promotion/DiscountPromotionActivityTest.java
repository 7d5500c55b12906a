/*
 * Opens the discount promotion zone the way the app's navigator does, then checks that the zone's
 * list shows a goods' discounted price and its buy label. The navigator is called from a
 * MainActivity that is built but never set up. StartPath catches the intent the navigator fires,
 * and the zone screen is built from that intent, so it reads the same extras. A ShopSession runs
 * for each test and is stopped after it.
 */
package app.zalletix.hemao.view.promotion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A promotion's zone as a pushed promotion opens it: its goods at the discounted price, on sale while it runs. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPromotionActivityTest {

    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void thePromotionZoneShowsItsGoodsAtTheDiscountedPrice() throws Exception {
        ProductNavigator.startPromotionZone(Robolectric.buildActivity(MainActivity.class).get(), "401", "1");
        Activity zone = Robolectric.buildActivity(DiscountPromotionActivity.class, StartPath.awaitStarted(DiscountPromotionActivity.class)).setup().get();
        RecyclerView list = zone.findViewById(R.id.promotion_discount_rv);
        // A one-slot array carries the found price view out of the lambda, because a lambda may
        // capture only effectively final locals.
        TextView[] shown = new TextView[1];
        StartPath.await(() -> {
            // Each check measures and lays the list out again, so the list binds rows from
            // whatever data has arrived; until then the price view is absent and the check fails.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            shown[0] = list.findViewById(R.id.tv_promotion_goods_price);
            return shown[0] != null;
        });
        assertEquals("¥26.31", shown[0].getText().toString());
        assertEquals("马上抢", ((TextView) list.findViewById(R.id.tv_promotion_goods_buy)).getText().toString());
    }
}
