/*
 * Drives the app's product-area screens under Robolectric against a ShopSession made fresh for
 * each test, and checks what each screen shows and what its taps change. Each test starts a screen
 * the way the app does: through the navigator, the push handler or a plain intent sent from a
 * MainActivity that is never set up. open() then takes the intent StartPath recorded and builds
 * that activity. Lists are measured and laid out by hand before their rows are read, and picker
 * results are handed back to the zone by hand in pickArea. assertShows and find search the
 * laid-out view tree for a text.
 */
package app.zalletix.hemao.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.sdk.umeng.push.PushNotificationClickHandler;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.coupon.NewCouponActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;
import app.zalletix.hemao.view.productDetail.ProductJobsTest;
import app.zalletix.hemao.view.promotion.DiscountPromotionActivity;
import app.zalletix.hemao.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.hemao.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity;
import app.zalletix.hemao.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.hemao.view.product.productArea.speediness.SpeedinessPrefectureActivity;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.product.productList.OnceCardMoreActivity;
import app.zalletix.hemao.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product areas as the home modules and the navigator open them, each listing its goods from the shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductAreasTest {

    /**
     * A new session for each test, stopped in tearDown so that no test sees another's cart or
     * coupons.
     */
    private ShopSession shop;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
        // The activity is only created, not set up; it serves as the Context from which the
        // navigator and startActivity are called.
        main = Robolectric.buildActivity(MainActivity.class).get();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void theBrandZoneListsTheBrandsGoods() throws Exception {
        ProductNavigator.startBrandZone(main, 1, 1, "禾茂果园");
        assertShows(open(BrandPrefectureRcyActivity.class), "库尔勒香梨");
    }

    @Test
    public void theBrandZonesPriceSortsAsItsArrowSays() throws Exception {
        ProductNavigator.startBrandZone(main, 1, 1, "禾茂果园");
        Activity zone = open(BrandPrefectureRcyActivity.class);
        // The adapter of the brand list, whose data and first item are read directly rather than
        // through the rows.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) zone.findViewById(R.id.rcv_brand)).getAdapter();
        // Both seeded goods must have come before the sort is tapped, so that the first tap never
        // sorts a list that is still empty.
        StartPath.await(() -> goods.getData().size() == 2);
        // 价格 tapped twice: the arrow up and the cheaper (12.80) first, then down and the dearer
        Object[][] taps = {{R.drawable.btn_ascending, "烟台红富士苹果"}, {R.drawable.btn_falling, "库尔勒香梨"}};
        // Each pass checks both the first title and the arrow's drawable, compared by the resource
        // id the shadow drawable was made from, so the arrow and the order must agree after every
        // tap.
        for (Object[] tap : taps) {
            zone.findViewById(R.id.head_search_price_sort_btn).performClick();
            // the click filter lets the next tap through once the looper has run
            shadowOf(Looper.getMainLooper()).idle();
            // The wait allows the sorted reply to arrive late; the assert after it then reports
            // whatever title is actually first.
            StartPath.await(() -> tap[1].equals(((GoodsBean) goods.getItem(0)).getTitle()));
            assertEquals(tap[1], ((GoodsBean) goods.getItem(0)).getTitle());
            assertEquals(tap[0], shadowOf(((ImageView) zone.findViewById(R.id.ivBrandPriceSort)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theQuickDeliveryZoneListsTheStoresGoods() throws Exception {
        // the welcome screen's location, near the seeded stores
        App.getInstance().customerLat = 31.2304;
        App.getInstance().customerLng = 121.4737;
        ProductNavigator.openQuickDelivery(main);
        Activity zone = open(SpeedinessPrefectureActivity.class);
        assertShows(zone, "烟台红富士苹果");
        // the customer's store's three goods, not every store's
        assertEquals(3, ((BaseQuickAdapter<?, ?>) ((RecyclerView) zone.findViewById(R.id.speediness_prefecture_goods_rv)).getAdapter()).getData().size());
    }

    @Test
    public void theQuickDeliveryZonesCartIconAddsAGoodsAndCountsIt() throws Exception {
        App.getInstance().customerLat = 31.2304;
        App.getInstance().customerLng = 121.4737;
        ProductNavigator.openQuickDelivery(main);
        RecyclerView list = open(SpeedinessPrefectureActivity.class).findViewById(R.id.speediness_prefecture_goods_rv);
        // Row 1 is read only once all three goods are bound, so position 1 holds the pear and not
        // a row that is still loading.
        StartPath.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // 库尔勒香梨 (one SKU, 60 in stock) into the cart: its row counts it
        row(list, 1).findViewById(R.id.shopcart_iv).performClick();
        // row() is called again inside the wait because the adapter may rebind the row to a new
        // view after its count changes.
        StartPath.await(() -> "1".equals(((TextView) row(list, 1).findViewById(R.id.tv_speediness_goods_num)).getText().toString()));
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_speediness_goods_num)).getText().toString());
    }

    /** The list's row at the position, laid out on a phone's screen. */
    private static View row(RecyclerView list, int position) {
        // The plain ints act as MeasureSpecs whose mode bits are zero, which means UNSPECIFIED
        // with those sizes. Laying out creates the view holders that
        // findViewHolderForAdapterPosition looks up; without it that call returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theNextDayZonePutsAGoodsInTheCartAndCountsIt() throws Exception {
        // as its push opens it
        new PushNotificationClickHandler(RuntimeEnvironment.getApplication()).dealWithCustomAction(RuntimeEnvironment.getApplication(),
                new UMessage(new JSONObject("{\"extra\":{\"noti_nextDayService\":\"1\"}}")));
        Activity zone = open(NextDayServiceActivity.class);
        // the customer's store's area (黄浦区) is served: the service's tips and the store's goods
        assertShows(zone, "今日下单 次日送达");
        RecyclerView list = zone.findViewById(R.id.next_day_service_goods_rv);
        // The wait for three goods comes before the layout, so that position 1 has a holder when
        // it is read.
        StartPath.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // 库尔勒香梨, of one SKU, into the cart: its number and the cart's count
        View pear = list.findViewHolderForAdapterPosition(1).itemView;
        pear.findViewById(R.id.item_take_away_goods_to_shopcart_iv).performClick();
        // The zone's cart count, which must read 1 as well as the row's own number.
        TextView count = zone.findViewById(R.id.tv_cart_proCount);
        StartPath.await(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_take_away_goods_num_tv)).getText().toString());
        // on a phone's screen, scrolled to its end, the last row stands clear above the cart's badge
        View root = zone.getWindow().getDecorView();
        // A small 320 by 470 window with EXACTLY specs, so the list cannot grow to hold every row
        // and has to scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        // 10000 pixels is far past three rows, so the list stops at its end.
        list.scrollBy(0, 10000);
        int[] last = new int[2];
        int[] cart = new int[2];
        View lastRow = list.findViewHolderForAdapterPosition(2).itemView;
        lastRow.getLocationInWindow(last);
        zone.findViewById(R.id.next_day_service_cart_view).getLocationInWindow(cart);
        // The check is made in window coordinates: the last row's bottom (its top plus its height)
        // must not pass the top of the cart view. On failure the message prints both numbers.
        assertTrue(last[1] + lastRow.getHeight() + " over " + cart[1], last[1] + lastRow.getHeight() <= cart[1]);
    }

    @Test
    public void theNextDayZoneTellsWhetherTheAreaPickedIsServed() throws Exception {
        ProductNavigator.startNextDayService(main);
        Activity zone = open(NextDayServiceActivity.class);
        // The picker starts from the store's area, so the label reads 黄浦区 before any pick is made.
        assertShows(zone, "上海市 黄浦区");
        TextView unsupported = zone.findViewById(R.id.next_day_service_unsupported_tv);
        RecyclerView list = zone.findViewById(R.id.next_day_service_goods_rv);
        // 浦东新区 is outside the service: no goods; 黄浦区 in it
        pickArea(zone, 2);
        StartPath.await(unsupported::isShown);
        assertEquals("(暂不支持次日达)", unsupported.getText().toString());
        // While the unsupported note is shown, the list must be empty rather than still holding
        // the previous area's goods.
        assertEquals(0, list.getAdapter().getItemCount());
        pickArea(zone, 1);
        // After picking back, the note must hide and the three goods must return.
        StartPath.await(() -> !unsupported.isShown());
        assertShows(zone, "上海市 黄浦区");
        StartPath.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void theNextDayPickersLocatedRowWaitsForItsPlace() throws Exception {
        ProductNavigator.startNextDayService(main);
        Activity zone = open(NextDayServiceActivity.class);
        assertShows(zone, "上海市 黄浦区");
        // Moving outside the service first puts the picker in the state where it shows its located
        // row.
        pickArea(zone, 2);
        StartPath.await(zone.findViewById(R.id.next_day_service_unsupported_tv)::isShown);
        // outside the service the picker locates the customer; a tap on that row before a place
        // has come does nothing
        zone.findViewById(R.id.next_day_service_address_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(zone).getNextStartedActivityForResult();
        // The picker is built from the intent the zone asked a result for, as the framework would
        // have started it.
        NextDaySerAddressSelectActivity picker = Robolectric.buildActivity(NextDaySerAddressSelectActivity.class, request.intent).setup().get();
        picker.findViewById(R.id.cur_address_next_day_ser_address_select_rl).performClick();
        // Runs the posted work, so any finish that the tap queued would already have happened
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());
    }

    /** The zone's area picker, its city expanded, picks the region at that row. */
    private static void pickArea(Activity zone, int row) throws Exception {
        zone.findViewById(R.id.next_day_service_address_tv).performClick();
        // Robolectric records startActivityForResult instead of starting the activity; the
        // recorded intent is taken here.
        ShadowActivity.IntentForResult request = shadowOf(zone).getNextStartedActivityForResult();
        NextDaySerAddressSelectActivity picker = Robolectric.buildActivity(NextDaySerAddressSelectActivity.class, request.intent).setup().get();
        ExpandableListView areas = picker.findViewById(R.id.address_display_next_day_ser_address_select_elv);
        // Exactly one group, the city, must be loaded before it is expanded.
        StartPath.await(() -> areas.getExpandableListAdapter().getGroupCount() == 1);
        areas.expandGroup(0);
        // With group 0 expanded, flat position 0 is the group itself and positions 1, 2 and so on
        // are its regions in order, so row 1 is the first region; row is passed as both position
        // and id.
        areas.performItemClick(null, row, row);
        // The picker finishes after a pick, so its result code and intent are read only then.
        StartPath.await(picker::isFinishing);
        // Delivers the picker's result to the zone as onActivityResult would, because the two
        // activities were built apart.
        shadowOf(zone).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aGoodsModulesMoreOpensThePavilionWithItsGoods() throws Exception {
        // the home's 热卖推荐 (m1): its two goods, not the store's others
        main.startActivity(new Intent(main, NewNationalPavilionActivity.class).putExtra("ModularId", "m1").putExtra("modularType", 1));
        Activity pavilion = open(NewNationalPavilionActivity.class);
        assertShows(pavilion, "库尔勒香梨");
        // Both checks run on one tree: the module's other goods must be there and the store's nut
        // pack must not.
        assertTrue(find(pavilion.getWindow().getDecorView(), "烟台红富士苹果") && !find(pavilion.getWindow().getDecorView(), "每日坚果 30 袋"));
    }

    @Test
    public void aCategoryOpensItsGoodsLevel() throws Exception {
        // Category ids 1 and 11 select the level whose goods include the apples.
        main.startActivity(new Intent(main, NewGoodsCategoryLevelActivity.class).putExtra("firstLevelId", "1").putExtra("secondLevelId", "11"));
        assertShows(open(NewGoodsCategoryLevelActivity.class), "烟台红富士苹果");
    }

    @Test
    public void theOnceCardModulesMoreListsTheCards() throws Exception {
        // The card bean is parsed from JSON carrying only modularId 5.
        ProductNavigator.openOnceCardList(main, JsonParser2.getInstance().fromJson("{\"modularId\":\"5\"}", OnceCardBean.class));
        assertShows(open(OnceCardMoreActivity.class), "宠物洗护 10 次卡");
    }

    @Test
    public void theCouponCentreReceivesACouponByItsCode() throws Exception {
        main.startActivity(new Intent(main, NewCouponActivity.class));
        Activity coupons = open(NewCouponActivity.class);
        // The exchange field may not exist until the page's content is in place, so the test waits
        // for it.
        StartPath.await(() -> coupons.findViewById(R.id.et_coupon_exchange) != null);
        ((EditText) coupons.findViewById(R.id.et_coupon_exchange)).setText("HM2026");
        coupons.findViewById(R.id.btn_coupon_exchange).performClick();
        // This toast shows that the server accepted code HM2026.
        StartPath.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // pulled down, the usable page lists the coupon received
        ((SmartRefreshLayout) coupons.findViewById(R.id.refresh_layout)).autoRefresh();
        assertShows(coupons, "满 50 减 5 元");
    }

    @Test
    public void aPromotionsItemGoesFromItsDetailToTheCart() throws Exception {
        ProductNavigator.startPromotionZone(main, "401", "1");
        Activity zone = open(DiscountPromotionActivity.class);
        RecyclerView list = zone.findViewById(R.id.promotion_discount_rv);
        // More than one item must be present, so that position 1 exists; position 0 is not
        // clicked.
        StartPath.await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = open(ProDetailActivity.class);
        // The chain short-circuits: the add-cart click must be handled and a dialog must be up
        // before the 3kg SKU is looked for. The whole chain is retried until the SKU info has come
        // and the click lands.
        StartPath.await(() -> detail.findViewById(R.id.add_cart_btn).performClick() && ShadowDialog.getLatestDialog() != null
                && ProductJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3kg"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_addcart).performClick();
        // Any toast ending in 成功 counts as the add having gone through.
        StartPath.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("成功"));
        ShopSession.Reply cart = new ShopSession.Reply();
        // The cart is fetched from the server directly, not read from the screen.
        ApiClient.getInstance().getShopCart(String.valueOf(AppConfig.getCustomerId()), cart);
        // the 29.90 line at the promotion's 8.8折, and what it saves
        String lines = cart.await().getResultString("shoppingCartList");
        // 29.90 × 0.88 = 26.312, which must appear as 26.31. All three fields are matched as
        // substrings of the raw JSON text.
        assertTrue(lines, lines.contains("\"skuId\":\"100301\"") && lines.contains("\"price\":\"26.31\"") && lines.contains("\"isPromotion\":\"1\""));
        ShopSession.Reply amount = new ShopSession.Reply();
        ApiClient.getInstance().getCartAmount(String.valueOf(AppConfig.getCustomerId()), amount);
        // 29.90 − 26.31 = 3.59, the saving the cart amount must report.
        assertEquals("3.59", amount.await().getResultString("saveAmount"));
    }

    private static Activity open(Class<? extends Activity> cls) throws Exception {
        // awaitStarted gives the intent the screen was started with, and setup() runs create,
        // start and resume, so the screen's first requests are sent here.
        return Robolectric.buildActivity(cls, StartPath.awaitStarted(cls)).setup().get();
    }

    private static void assertShows(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Layout is redone on every poll, so views bound or shown since the last poll have sizes
        // and can be found.
        StartPath.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return find(root, text);
        });
        // Runs only after the wait: it gathers every shown TextView's text so that a failure
        // message lists what the screen held.
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        assertTrue(text + " not in " + shown, find(root, text));
    }

    private static void texts(View v, StringBuilder out) {
        // Texts are joined with '|'. Hidden views are left out here, although find below also
        // matches hidden ones.
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static boolean find(View v, String text) {
        // A substring match, so a title also matches when it sits inside a longer one. The search
        // is depth-first and returns at the first hit.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
