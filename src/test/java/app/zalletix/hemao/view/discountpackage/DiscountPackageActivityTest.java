/*
 * Opens a discount package the way ProductNavigator does, catching the started intent through
 * StartPath and building DiscountPackageActivity from it. Each test runs against a fresh
 * ShopSession. The tests check the package's goods and layout, that typing a count before the
 * package loads does not crash, and the full buy path. That path picks one goods' sku in its
 * dialog, sets a count of two, and checks the confirm page's URL and the order the server then
 * holds.
 */
package app.zalletix.hemao.view.discountpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A discount package as the navigator opens it: its goods on screen, above the package's price and buy button. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageActivityTest {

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
    public void aPackageShowsItsGoods() throws Exception {
        // MainActivity is only built, not created; it is just the context that starts the
        // package's screen for package 501.
        ProductNavigator.startPackageDetail(Robolectric.buildActivity(MainActivity.class).get(), 501);
        Activity page = Robolectric.buildActivity(DiscountPackageActivity.class, StartPath.awaitStarted(DiscountPackageActivity.class)).setup().get();
        // The list is looked up inside the wait, and a null is allowed, until both goods rows
        // exist.
        StartPath.await(() -> {
            RecyclerView goods = page.findViewById(R.id.recycler_view);
            return goods != null && goods.getChildCount() == 2;
        });
        RecyclerView goods = page.findViewById(R.id.recycler_view);
        // the window's own layout: the list has the room between the tabs and the bottom bar
        assertTrue(goods.getHeight() > 0 && goods.getChildAt(1).getBottom() > 0);
        assertEquals("烟台红富士苹果", ((TextView) goods.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertTrue(page.findViewById(R.id.buy_btn).getHeight() > 0);
    }

    @Test
    public void aCountTypedBeforeThePackageLoadsIsNoCrash() throws Exception {
        ProductNavigator.startPackageDetail(Robolectric.buildActivity(MainActivity.class).get(), 501);
        // created, its page not yet laid out: the package is not loaded
        Activity page = Robolectric.buildActivity(DiscountPackageActivity.class, StartPath.awaitStarted(DiscountPackageActivity.class)).create().get();
        Editable num = ((EditText) page.findViewById(R.id.goods_num_eet)).getText();
        // Replacing the whole Editable fires the field's text watchers, the way typing does.
        num.replace(0, num.length(), "2");
        assertEquals("2", num.toString());
    }

    @Test
    public void aPackageWithItsSkuChosenGoesOnToItsOrder() throws Exception {
        ProductNavigator.startPackageDetail(Robolectric.buildActivity(MainActivity.class).get(), 501);
        Activity page = Robolectric.buildActivity(DiscountPackageActivity.class, StartPath.awaitStarted(DiscountPackageActivity.class)).setup().get();
        RecyclerView goods = page.findViewById(R.id.recycler_view);
        StartPath.await(() -> goods.getChildCount() == 2);
        // 选择规格 of the apples: 5kg
        goods.getChildAt(0).findViewById(R.id.sku_list_tv).performClick();
        // The dialog must be showing, not only created, before its views are searched.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sku = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        sku.getWindow().getDecorView().findViewsWithText(found, "5kg", View.FIND_VIEWS_WITH_TEXT);
        // Of the views whose text contains 5kg, the last one found is clicked.
        found.get(found.size() - 1).performClick();
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        // the package answers the choice, and the row shows it
        StartPath.await(() -> "规格:5kg".equals(((TextView) goods.getChildAt(0).findViewById(R.id.has_sku_tv)).getText().toString()));
        // two packages, typed into the count
        Editable num = ((EditText) page.findViewById(R.id.goods_num_eet)).getText();
        num.replace(0, num.length(), "2");
        page.findViewById(R.id.buy_btn).performClick();
        Intent confirm = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) confirm.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The confirm URL carries package 501 and, for the first goods, sku 100102, which is the
        // apples' 5kg choice made above.
        assertTrue(url, url.contains("pay/orderCheck?") && url.contains("itemPackageId=501") && url.contains("itemPackageItems[0].skuId=100102"));
        // its order waits to be paid: each goods twice, the apples of 5kg, at the package's prices
        JSONObject order = shop.orders(1).getResultJson().getJSONArray("orderList").getJSONObject(0);
        // 57.80 is the total for two packages, 28.90 each at the package's prices.
        assertEquals("57.80", order.getString("payment"));
        JSONObject apples = order.getJSONArray("itemList").getJSONObject(0);
        assertEquals("5kg", apples.getString("productSKU"));
        assertEquals(2, apples.getInt("num"));
    }
}
