/*
 * Covers the group-buy screens opened through ProductNavigator, with StartPath handing over each
 * started intent and a fresh ShopSession per test. The zone lists the kind's groups. A group is
 * opened in the goods detail and joined through its sku dialog, which leads to a confirm page
 * whose URL and order are checked. Another customer's group is joined from its own page and then
 * appears in GroupOnListActivity. Lists are measured and laid out by hand inside each wait, so
 * their rows exist to be read.
 */
package app.zalletix.hemao.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.group.deatil.GroupOnDetailNewActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;
import app.zalletix.hemao.view.productDetail.ProductJobsTest;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The group-buy zone as a group's page opens it: the groups of the kind asked, and a group joined to its confirm order; another's group joined from its own page is one of my groups. */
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
        // Opens the zone for kind "40" from a MainActivity that is built but not created.
        ProductNavigator.openGroupList(Robolectric.buildActivity(MainActivity.class).get(), "40");
        Activity zone = Robolectric.buildActivity(GroupOnActivity.class, StartPath.awaitStarted(GroupOnActivity.class)).setup().get();
        RecyclerView list = zone.findViewById(R.id.rcv_goods);
        // A one-element array lets the lambda hand the found view out, since it cannot assign a
        // local.
        TextView[] shown = new TextView[1];
        StartPath.await(() -> {
            // Raw ints used as MeasureSpecs have mode bits of zero, which is UNSPECIFIED, so the
            // list is measured and laid out again on every poll until the reply's rows exist.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            shown[0] = list.findViewById(R.id.group_price_tv);
            return shown[0] != null;
        });
        // The zone's row shows the group size and the group price, the same 25.90 the order is
        // charged below.
        assertEquals("3人团 ¥25.90", shown[0].getText().toString());
    }

    @Test
    public void aGroupOfTheZoneIsJoinedAndOpensTheConfirmOrder() throws Exception {
        ProductNavigator.openGroupList(Robolectric.buildActivity(MainActivity.class).get(), "40");
        Activity zone = Robolectric.buildActivity(GroupOnActivity.class, StartPath.awaitStarted(GroupOnActivity.class)).setup().get();
        RecyclerView list = zone.findViewById(R.id.rcv_goods);
        StartPath.await(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        View group = detail.findViewById(R.id.open_group_btn);
        // The detail's group button waits for the goods' group activity to load before it is
        // clicked.
        StartPath.await(() -> ((TextView) group).getText().toString().contains("3人团"));
        group.performClick();
        // The wait ends on the sku dialog that has a buy button.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow) != null);
        Dialog sku = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        sku.getWindow().getDecorView().findViewsWithText(found, "3kg", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains 3kg is chosen.
        found.get(0).performClick();
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        Intent confirm = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) confirm.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The confirm URL carries the group activity and an authToken parameter.
        assertTrue(url, url.contains("pay/orderCheck?") && url.contains("groupActivityId=70") && url.contains("authToken="));
        // the group's goods are charged at the group's price
        assertEquals("25.90", shop.orders(1).getResultJson().getJSONArray("orderList").getJSONObject(0).getString("payment"));
    }

    @Test
    public void anothersGroupIsJoinedFromItsPageAndListedInMyGroups() throws Exception {
        ShopSession.Reply mine = new ShopSession.Reply();
        ApiClient.getInstance().getGroupList(String.valueOf(AppConfig.getCustomerId()), 1, 20, "", "", "2", mine);
        // Before joining, the customer's group list for this filter is empty, so the later row
        // comes from this test.
        assertEquals(0, mine.await().getTotal());
        // another's group, opened as the goods' detail opens it
        ProductNavigator.openGroupDetail(Robolectric.buildActivity(MainActivity.class).get(), "701", false, false, false);
        GroupOnDetailNewActivity page = Robolectric.buildActivity(GroupOnDetailNewActivity.class, StartPath.awaitStarted(GroupOnDetailNewActivity.class)).setup().get();
        TextView join = page.findViewById(R.id.action_btn);
        // Joining waits for the button's text and for the goods' detail, which the sku dialog is
        // built from.
        StartPath.await(() -> "立即参团".contentEquals(join.getText()) && page.getProDetail() != null);
        // The click is repeated on each poll until a sku dialog with a buy button appears.
        StartPath.await(() -> join.performClick() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow) != null);
        ProductJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3kg");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow).performClick();
        String url = ((WebPageBean) StartPath.awaitStarted(U1CityWebViewActivity.class).getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The URL ties the order to the group activity and to group 701 itself, so it joins that
        // group rather than opening a new one.
        assertTrue(url, url.contains("groupActivityId=70") && url.contains("groupDetailId=701"));

        Activity groups = Robolectric.buildActivity(GroupOnListActivity.class, new Intent(page, GroupOnListActivity.class)).setup().get();
        RecyclerView list = groups.findViewById(R.id.rcv_goods);
        // Laid out by hand on each poll, as in the zone, until a row's count label exists.
        StartPath.await(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.count_people_tv) != null;
        });
        // The joined group's row shows its count as 已团2件.
        assertEquals("已团2件", ((TextView) list.findViewById(R.id.count_people_tv)).getText().toString());
    }
}
