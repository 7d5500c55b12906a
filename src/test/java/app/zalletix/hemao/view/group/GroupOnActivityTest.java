package app.zalletix.hemao.view.group;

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

/** The group-buy zone as a group's page opens it: the groups of the kind asked. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnActivityTest {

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
    public void theGroupZoneListsTheGroupsOfItsKind() throws Exception {
        ProductNavigator.openGroupList(Robolectric.buildActivity(MainActivity.class).get(), "40");
        Activity zone = Robolectric.buildActivity(GroupOnActivity.class, StartPath.awaitStarted(GroupOnActivity.class)).setup().get();
        RecyclerView list = zone.findViewById(R.id.rcv_goods);
        TextView[] shown = new TextView[1];
        StartPath.await(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            shown[0] = list.findViewById(R.id.group_price_tv);
            return shown[0] != null;
        });
        assertEquals("3人团 ¥25.90", shown[0].getText().toString());
    }
}
