/*
 * Drives MainActivity's cart tab against a ShopSession whose cart is filled through addToCart
 * before the activity is built. Each test opens MainActivity on the cart tab and waits for the
 * fragment tagged "tab3". It then reads the total, the rows and the buttons from that fragment's
 * view. Totals are compared by their endings. Each assertion follows a wait on the same condition,
 * so a load that never comes fails with the text actually shown. The tests cover the total after a
 * quantity change and the checkout, a reload after the tab is hidden and shown, and a deletion in
 * edit mode.
 */
package app.zalletix.hemao.view.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's cart tab: the server's cart, a quantity's total and the checkout to the confirm order page. */
@RunWith(RobolectricTestRunner.class)
public class CartTabTest {

    /**
     * Created anew for each test and stopped after it.
     */
    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void cartTabChangesTheTotalAndChecksOut() throws Exception {
        // One of goods 1001 at 11.80 and two of goods 1002 at 18.90 give the starting total: 11.80
        // + 37.80 = 49.60.
        session.addToCart("1001", "100101", 1);
        session.addToCart("1002", "100201", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP_CART)).setup().get();
        // The fragment may not exist yet right after setup, so its view is looked up only once the
        // tag resolves.
        StartPath.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View cart = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        View footer = cart.findViewById(R.id.footer_settle_cl);
        TextView total = (TextView) footer.findViewById(R.id.total_amount_tv);
        StartPath.await(() -> total.getText().toString().endsWith("49.60"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("49.60"));

        // one more of the first goods (its member price 11.80)
        cart.findViewById(R.id.goods_plus_tv).performClick();
        // 49.60 plus one more at 11.80 gives 61.40.
        StartPath.await(() -> total.getText().toString().endsWith("61.40"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("61.40"));

        footer.findViewById(R.id.settle_btn).performClick();
        // The settle button opens the confirm order page as a web page, and its address must carry
        // the order check path and an auth token.
        Intent confirm = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) confirm.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("pay/orderCheck?") && url.contains("authToken="));
        // The first order the session recorded is paid at the new total, which shows the quantity
        // change reached the server before the checkout.
        assertEquals("61.40", session.orders(1).getResultJson().getJSONArray("orderList").getJSONObject(0).getString("payment"));
    }

    @Test
    public void theCartTabShownAgainShowsTheGoodsAddedMeanwhile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP_CART)).setup().get();
        StartPath.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View cart = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // The adapter is kept so the test can watch its data being replaced, instead of relying on
        // the text of views.
        BaseQuickAdapter<?, ?> lines = (BaseQuickAdapter<?, ?>) ((RecyclerView) cart.findViewById(R.id.cart_list_rv)).getAdapter();
        // the empty cart with its recommendations; hidden, the tab reloads them once
        StartPath.await(() -> StartPath.withText(cart, "为你推荐") != null);
        // The first item of the recommendation list is remembered; a different object in that slot
        // later shows that the list was reloaded.
        Object heading = lines.getData().get(0);
        // Switching to the home tab hides the cart fragment, which leads to its one reload.
        main.findViewById(R.id.main_tab_home).performClick();
        StartPath.await(() -> !lines.getData().isEmpty() && lines.getData().get(0) != heading);
        // a goods added meanwhile is on the tab shown again
        session.addToCart("1002", "100201", 1);
        // Showing the tab again must load the goods added while it was hidden, so the first title
        // is then that goods' title.
        main.findViewById(R.id.main_tab_cart).performClick();
        StartPath.await(() -> cart.findViewById(R.id.goods_title_tv) != null);
        assertEquals("库尔勒香梨", ((TextView) cart.findViewById(R.id.goods_title_tv)).getText().toString());
    }

    @Test
    public void aRowDeletedInEditModeLeavesTheOtherPricedBesideTheSettleButton() throws Exception {
        session.addToCart("1001", "100101", 1);
        session.addToCart("1002", "100201", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP_CART)).setup().get();
        StartPath.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View cart = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        View footer = cart.findViewById(R.id.footer_settle_cl);
        TextView total = (TextView) footer.findViewById(R.id.total_amount_tv);
        TextView edit = (TextView) cart.findViewById(R.id.right_text_ctv);
        StartPath.await(() -> total.getText().toString().endsWith("49.60"));
        // 合计 and its amounts sit between 全选 and 去结算
        View settle = footer.findViewById(R.id.settle_btn);
        // The total's parent holds the 合计 label and its amounts; that block's bounds are what gets
        // checked.
        View amounts = (View) total.getParent();
        View screen = main.getWindow().getDecorView();
        // An exact 720 by 1280 measure and layout of the whole window gives the footer real edges;
        // without it every left and right would be zero.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        assertTrue(amounts.getLeft() >= footer.findViewById(R.id.full_check_layout).getRight() && amounts.getRight() <= settle.getLeft() && total.getWidth() > 0);

        edit.performClick();
        StartPath.await(() -> "完成".equals(edit.getText().toString()));
        // findViewById returns the first match in the tree, so this taps the check box of the
        // first row, goods 1001, and the settle button in edit mode then deletes that row.
        cart.findViewById(R.id.goods_cb).performClick();
        settle.performClick();
        // The deletion is done once the first remaining row is goods 1002.
        StartPath.await(() -> cart.findViewById(R.id.goods_cb) != null && "库尔勒香梨".equals(
                ((TextView) cart.findViewById(R.id.goods_title_tv)).getText().toString()));
        // 完成 (its click filter lets a tap through half a second after the last)
        StartPath.await(() -> {
            if ("完成".equals(edit.getText().toString())) edit.performClick();
            return "编辑".equals(edit.getText().toString());
        });
        // Leaving edit mode restores the selection, so the remaining row is checked and priced
        // again: two of goods 1002 at 18.90 give 37.80.
        assertTrue(((android.widget.CheckBox) cart.findViewById(R.id.goods_cb)).isChecked());
        StartPath.await(() -> total.getText().toString().endsWith("37.80"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("37.80"));
    }
}
