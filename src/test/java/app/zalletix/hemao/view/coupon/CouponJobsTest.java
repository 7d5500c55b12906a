/*
 * Exercises coupons that are received through ApiClient.exchangeCoupon before any screen opens.
 * Each exchange is awaited through a ShopSession.Reply, so the coupons exist before the first
 * screen loads. The first test walks from the coupon screen's third tab to a coupon's detail and
 * on to the goods that coupon applies to. The second builds the home screen and checks its coupon
 * dialog, which lists the received coupons and opens one coupon's detail.
 */
package app.zalletix.hemao.view.coupon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.customView.HomeCouponDialog;
import app.zalletix.hemao.view.product.productList.TicketToGoodsListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My coupons as the member centre and the home open them: a kind's tab lists its coupons, a coupon's detail and the goods it is for. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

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
    public void aKindsCouponOpensItsDetailAndItsGoods() throws Exception {
        // Two coupons of different kinds are received, and only one of them should land on the tab
        // checked below.
        for (String code : new String[]{"HM2026", "POINTS10"}) {
            ShopSession.Reply got = new ShopSession.Reply();
            ApiClient.getInstance().exchangeCoupon(String.valueOf(AppConfig.getCustomerId()), code, got);
            // Blocks until the reply arrives, so the screen's first load already sees both
            // coupons.
            got.await();
        }
        Activity coupons = Robolectric.buildActivity(NewCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCouponActivity.class)).setup().get();
        ((TabLayout) coupons.findViewById(R.id.tl_coupon_type)).getTabAt(2).select();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        StartPath.await(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // Both counts are needed, because the adapter may hold the item before layout has
            // turned it into a child view.
            return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        // the 优惠券 tab: the full-reduction coupon, not the cash one
        assertEquals("满 50 减 5 元", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_name_tv)).getText().toString());
        // A click on the coupon's row starts its detail screen.
        list.getChildAt(0).performClick();

        Activity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, StartPath.awaitStarted(VoucherDetailNewActivity.class)).setup().get();
        TextView range = detail.findViewById(R.id.limit_range);
        StartPath.await(() -> range.getText().length() > 0);
        assertEquals("指定商品可用", range.getText().toString());
        // The range row starts the list of goods the coupon applies to.
        detail.findViewById(R.id.limit_range_rl).performClick();

        Activity goods = Robolectric.buildActivity(TicketToGoodsListActivity.class, StartPath.awaitStarted(TicketToGoodsListActivity.class)).setup().get();
        RecyclerView goodsList = goods.findViewById(R.id.rcv_goods);
        // Waits for any goods, then checks the exact count on the adapter's data.
        StartPath.await(() -> goodsList.getAdapter().getItemCount() > 0);
        // the coupon's three fruits, not the store's seven goods
        assertEquals(3, ((BaseQuickAdapter<?, ?>) goodsList.getAdapter()).getData().size());
    }

    @Test
    public void theHomeShowsTheCouponsReceivedAndOpensOne() throws Exception {
        ShopSession.Reply got = new ShopSession.Reply();
        ApiClient.getInstance().exchangeCoupon(String.valueOf(AppConfig.getCustomerId()), "HM2026", got);
        // The record id of the first coupon is kept, to match against the intent that its dialog
        // row starts.
        String recordId = got.await().getResultString("recordId");
        ShopSession.Reply snack = new ShopSession.Reply();
        ApiClient.getInstance().exchangeCoupon(String.valueOf(AppConfig.getCustomerId()), "SNACK9", snack);
        snack.await();
        // Fully set up this time, because the home screen must load and show its dialogs.
        Robolectric.buildActivity(MainActivity.class).setup();
        // the home's other dialogs may come after it, by their own replies
        Dialog[] shown = new Dialog[1];
        // Searches all shown dialogs rather than the latest one, since other home dialogs can open
        // after it; the assignment inside the lambda keeps the match.
        StartPath.await(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeCouponDialog).findFirst().orElse(null)) != null);
        Dialog dialog = shown[0];
        RecyclerView list = dialog.findViewById(R.id.coupon_list_rv);
        // One row for each of the two received coupons.
        StartPath.await(() -> list.getChildCount() == 2);
        assertEquals("满 50 减 5 元", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        // the discount coupon has its row too
        assertEquals("零食 9 元券", ((TextView) list.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        list.getChildAt(0).performClick();
        // Ties the dialog's first row to the HM2026 coupon through the record id the exchange
        // returned.
        assertEquals(recordId, StartPath.awaitStarted(VoucherDetailNewActivity.class).getStringExtra("recordId"));
    }
}
