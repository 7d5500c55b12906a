/*
 * Drives the points mall screens against the server that ShopSession runs, from the mall's first
 * screen to the screen each job ends on. Each test builds IntegralParadiseActivity and uses
 * StartPath.await to wait until replies fill the views before it clicks. Robolectric only records
 * a started intent, so every following screen is built from the intent that StartPath.awaitStarted
 * returns. Results are checked in the views and, where the server keeps state, by asking the
 * server again through ApiClient.
 */
package app.zalletix.hemao.view.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.found.IntegralApplyStoreActivity;
import app.zalletix.hemao.view.productDetail.ProductJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The points mall as the member center opens it: the daily sign-in adds its points once, a coupon is exchanged for points, a goods for points lists its stores. */
@RunWith(RobolectricTestRunner.class)
public class IntegralJobsTest {

    /**
     * A fresh session for each test, created in setUp and stopped in tearDown, so points spent or
     * added in one test do not carry into the next.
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

    @Test
    public void signingInFromThePointsMallAddsItsPointsOnce() throws Exception {
        Activity mall = Robolectric.buildActivity(IntegralParadiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralParadiseActivity.class)).setup().get();
        TextView mallPoints = mall.findViewById(R.id.tv_integral_num);
        // The points text is empty until the reply arrives, and Integer.parseInt would throw on
        // empty text.
        StartPath.await(() -> mallPoints.getText().length() > 0);
        int before = Integer.parseInt(mallPoints.getText().toString());
        mall.findViewById(R.id.tv_integral_sign_in).performClick();

        Activity sign = Robolectric.buildActivity(SignInActivity.class, StartPath.awaitStarted(SignInActivity.class)).setup().get();
        Button button = sign.findViewById(R.id.btn_sign_in);
        // The button shows "签到" only after the sign-in state has loaded, so clicking earlier could
        // hit a button that is not ready.
        StartPath.await(() -> "签到".contentEquals(button.getText()));
        button.performClick();
        // Disabling the button marks that the sign-in reply has been handled.
        StartPath.await(() -> !button.isEnabled());
        // A sign-in adds 5 points to the mall's figure, e.g. 120 becomes 125 on the sign-in
        // screen.
        assertEquals(String.valueOf(before + 5), ((TextView) sign.findViewById(R.id.tv_integral_num)).getText().toString());
        assertEquals("今日已签到", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void aCouponIsExchangedForPointsFromTheMall() throws Exception {
        Activity mall = Robolectric.buildActivity(IntegralParadiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralParadiseActivity.class)).setup().get();
        RecyclerView list = mall.findViewById(R.id.rcv_integral_exchange);
        // the mall's own layout gives the exchange list its rows
        StartPath.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity item = Robolectric.buildActivity(IntegralExchangeProDetailActivity.class,
                StartPath.awaitStarted(IntegralExchangeProDetailActivity.class)).setup().get();
        TextView exchange = item.findViewById(R.id.exchange_tv);
        // The exchange button is enabled and the title is filled only once the item's detail has
        // loaded.
        StartPath.await(() -> exchange.isEnabled() && ((TextView) item.findViewById(R.id.title_tv)).getText().length() > 0);
        exchange.performClick();
        // Retries until a dialog is showing and ProductJobsTest.click reports that it clicked the
        // "确定" text inside it.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ProductJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShopSession.Reply info = new ShopSession.Reply();
        // The latest dialog is now the one shown after the exchange, and the await holds until it
        // carries the coupon number view.
        StartPath.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_no_tv) != null);
        TextView couponNo = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_no_tv);
        StartPath.await(() -> couponNo.getText().length() > 0);
        // The coupon number arrives prefixed with "券号：".
        assertTrue(couponNo.getText().toString().startsWith("券号："));
        // Asks the server for the account's sign-in info so that the points balance after the
        // exchange is read from the server rather than the screen.
        ApiClient.getInstance().getSignInInfo(String.valueOf(AppConfig.getCustomerId()), info);
        assertEquals("400", info.await().getResultString("integral"));
    }

    @Test
    public void aGoodsForPointsListsTheStoresToTakeItAtByDistance() throws Exception {
        // The customer's coordinates are set before the mall opens, so the store list can measure
        // distances from them.
        App.getInstance().customerLat = 31.2304;
        App.getInstance().customerLng = 121.4737;
        Activity mall = Robolectric.buildActivity(IntegralParadiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralParadiseActivity.class)).setup().get();
        RecyclerView list = mall.findViewById(R.id.rcv_integral_exchange);
        // More than one row is needed because position 1 is the row clicked.
        StartPath.await(() -> list.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list at 1080×1920 creates its rows, without which
        // findViewHolderForAdapterPosition(1) would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity item = Robolectric.buildActivity(IntegralExchangeProDetailActivity.class,
                StartPath.awaitStarted(IntegralExchangeProDetailActivity.class)).setup().get();
        View stores = item.findViewById(R.id.apply_shop_tv);
        // The store entry is clicked only once the detail has loaded and shown it.
        StartPath.await(() -> ((TextView) item.findViewById(R.id.exchange_tv)).isEnabled() && stores.getVisibility() == View.VISIBLE);
        stores.performClick();
        Activity applying = Robolectric.buildActivity(IntegralApplyStoreActivity.class, StartPath.awaitStarted(IntegralApplyStoreActivity.class)).setup().get();
        RecyclerView storeList = applying.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda hand the found view out, since it can only capture
        // effectively final locals.
        TextView[] nearest = new TextView[1];
        // The stores arrive in a later reply, so each retry lays the list out again before it
        // looks for a row.
        StartPath.await(() -> {
            storeList.measure(1080, 1920);
            storeList.layout(0, 0, 1080, 1920);
            // findViewById returns the first tv_distance it meets in the list, which is the top
            // row's distance.
            nearest[0] = storeList.findViewById(R.id.tv_distance);
            return nearest[0] != null;
        });
        // the customer stands at the centre store
        assertEquals("0米", nearest[0].getText().toString());
    }
}
