package app.zalletix.hemao.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

/** The bargain zone as the home page's bargain card opens it: the bargains not yet started by the user; one started opens its bargain page. */
@RunWith(RobolectricTestRunner.class)
public class BargainListActivityTest {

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
    public void aBargainOfTheZoneIsStartedAndOpensItsPage() throws Exception {
        ProductNavigator.openBargainList(Robolectric.buildActivity(MainActivity.class).get(), "42");
        Activity zone = Robolectric.buildActivity(BargainListActivity.class, StartPath.awaitStarted(BargainListActivity.class)).setup().get();
        RecyclerView list = zone.findViewById(R.id.recycler_view);
        TextView[] shown = new TextView[1];
        StartPath.await(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            shown[0] = list.findViewById(R.id.tv_bargain_price);
            return shown[0] != null;
        });
        assertEquals("¥59.00", shown[0].getText().toString());
        View button = list.findViewById(R.id.title_normal_button_tv);
        if (button == null || !button.isShown()) button = list.findViewById(R.id.title_free_button_tv);
        button.performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow).performClick();
        Intent detail = StartPath.awaitStarted(BargainDetailActivity.class);
        assertFalse(detail.getStringExtra("bargainDetailId").isEmpty());
        Robolectric.buildActivity(BargainDetailActivity.class, detail).setup();
    }
}
