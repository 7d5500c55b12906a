/*
 * Drives the bargain screens under Robolectric against a ShopSession created before each test and
 * stopped after it. Each flow starts from a navigation helper called on a bare MainActivity, waits
 * through StartPath for the intent it starts, and builds the target activity from that intent.
 * firstRow lays the list out until a priced row exists. buyInTheSkuDialog presses the SKU dialog's
 * buy button and returns the BargainDetailActivity intent it starts. ShadowDialog's latest dialog
 * is shared by every step, so each dialog check has to follow the click that opens that dialog.
 */
package app.zalletix.hemao.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.bargain.product.BarginProDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bargain zone as the home page's bargain module opens it: a bargain of the zone is started
 * and opens its page, a second start asks to go on with it, my bargains list it; the bargain
 * goods' own detail starts one too.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainListActivityTest {

    /**
     * Made fresh in setUp and stopped in tearDown, so no bargain or dialog state carries from one
     * test to the next.
     */
    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    /** The list's first row, once laid out. */
    private static View firstRow(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A one-slot array, because the polling lambda cannot assign a local variable.
        View[] row = new View[1];
        StartPath.await(() -> {
            // The list is measured and laid out by hand on every poll so the adapter's rows become
            // child views; 1080 by 1920 gives it room for at least its first row.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // The wait ends only once some row holds a price view, so an empty or still-loading
            // list keeps polling; child 0 is then taken as the row that holds it.
            row[0] = list.findViewById(R.id.tv_bargain_price) == null ? null : list.getChildAt(0);
            return row[0] != null;
        });
        return row[0];
    }

    /** Buys the bargain's goods in the SKU dialog: the bargain's page it starts. */
    private static Intent buyInTheSkuDialog() throws Exception {
        // The dialog opens only after its content arrives, so the wait needs it both showing and
        // holding the buy button before the click.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow).performClick();
        // Returns the started intent rather than an activity; callers build BargainDetailActivity
        // from it when they need the page.
        return StartPath.awaitStarted(BargainDetailActivity.class);
    }

    @Test
    public void aBargainOfTheZoneIsStartedAskedAgainAndListedInMine() throws Exception {
        // MainActivity is only built, not set up, because it serves as the context the navigator
        // starts from.
        ProductNavigator.openBargainList(Robolectric.buildActivity(MainActivity.class).get(), "42");
        ActivityController<BargainListActivity> zone = Robolectric.buildActivity(BargainListActivity.class, StartPath.awaitStarted(BargainListActivity.class)).setup();
        View row = firstRow(zone.get());
        assertEquals("¥59.00", ((TextView) row.findViewById(R.id.tv_bargain_price)).getText().toString());
        View start = row.findViewById(R.id.title_normal_button_tv);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // The intent is kept, because the bargain page is only opened after the second start has
        // been checked.
        Intent opened = buyInTheSkuDialog();

        // started once, the zone's button asks to go on with it
        Dialog before = ShadowDialog.getLatestDialog();
        start.performClick();
        // Compares by reference, so the wait ends only when a new dialog replaces the SKU dialog
        // from the first start.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != before);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_bargain));

        // Opened from the intent of the first start, so it shows the bargain begun there.
        ActivityController<BargainDetailActivity> page = Robolectric.buildActivity(BargainDetailActivity.class, opened).setup();
        TextView price = page.get().findViewById(R.id.tv_bargain_detail_price);
        StartPath.await(() -> price.getText().length() > 0);
        assertEquals("当前价 ¥80.00", price.getText().toString());
        // The numbers line up with the zone's row: the current 80.00 less the 21.00 still to go is
        // the 59.00 listed, and 80.00 plus the 9.00 cut is 89.00.
        assertEquals("已砍 ¥9.00，还差 ¥21.00", ((TextView) page.get().findViewById(R.id.tv_bargain_detail_progress)).getText().toString());

        // back to the member tab: 我的砍价
        page.pause().stop().destroy();
        // Both earlier screens are torn down before "my bargains" opens, so the new list is the
        // only open bargain list.
        zone.pause().stop().destroy();
        ProductNavigator.startMyBargain(Robolectric.buildActivity(MainActivity.class).get());
        // "My bargains" is the same BargainListActivity class, reached through a different
        // navigator entry.
        ActivityController<BargainListActivity> mine = Robolectric.buildActivity(BargainListActivity.class, StartPath.awaitStarted(BargainListActivity.class)).setup();
        // The bargain started above is listed as mine, found by its goods' title.
        assertEquals("每日坚果 30 袋", ((TextView) firstRow(mine.get()).findViewById(R.id.tv_bargain_title)).getText().toString());
        // closed, its list no longer takes the bargain lists' load event (a sticky event that the first taker removes)
        mine.pause().stop().destroy();
    }

    @Test
    public void theBargainGoodsDetailStartsABargain() throws Exception {
        // A fixed location is set before the goods detail opens.
        System.setProperty("amap.location", "31.2304,121.4737");
        ProductNavigator.startProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1004", "601", "", "");
        Activity detail = Robolectric.buildActivity(BarginProDetailActivity.class, StartPath.awaitStarted(BarginProDetailActivity.class)).setup().get();
        // 发起砍价, once the goods' SKUs have come
        StartPath.await(() -> detail.findViewById(R.id.btn_right).performClick() && ShadowDialog.getLatestDialog() != null);
        ActivityController<BargainDetailActivity> page = Robolectric.buildActivity(BargainDetailActivity.class, buyInTheSkuDialog()).setup();
        TextView price = page.get().findViewById(R.id.tv_bargain_detail_price);
        StartPath.await(() -> price.getText().length() > 0);
        // The bargain started from the goods detail opens on the same current price as the zone's
        // bargain.
        assertEquals("当前价 ¥80.00", price.getText().toString());
        page.pause().stop().destroy();
    }
}
