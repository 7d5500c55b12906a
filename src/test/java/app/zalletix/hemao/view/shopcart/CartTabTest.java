package app.zalletix.hemao.view.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's cart tab: the server's cart, a quantity's total and the checkout to the confirm order page. */
@RunWith(RobolectricTestRunner.class)
public class CartTabTest {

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
        session.addToCart("1001", "100101", 1);
        session.addToCart("1002", "100201", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP_CART)).setup().get();
        StartPath.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View cart = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        View footer = cart.findViewById(R.id.footer_settle_cl);
        TextView total = (TextView) footer.findViewById(R.id.total_amount_tv);
        StartPath.await(() -> total.getText().toString().endsWith("49.60"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("49.60"));

        // one more of the first goods (its member price 11.80)
        cart.findViewById(R.id.goods_plus_tv).performClick();
        StartPath.await(() -> total.getText().toString().endsWith("61.40"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("61.40"));

        footer.findViewById(R.id.settle_btn).performClick();
        Intent confirm = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) confirm.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("pay/orderCheck?") && url.contains("authToken="));
        assertEquals("61.40", session.orders(1).getResultJson().getJSONArray("orderList").getJSONObject(0).getString("payment"));
    }
}
