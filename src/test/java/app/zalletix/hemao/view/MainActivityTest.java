/*
 * Checks the main screen's tab bar under Robolectric with the seeded customer signed in. There
 * must be five tabs whose titles come from TabConfig, the home tab must be current at start, and
 * after a click the cart tab must be selected and showing its rows.
 */
package app.zalletix.hemao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.TabConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheFiveTabsAndSwitchesBetweenThem() throws Exception {
        ShopSession session = new ShopSession();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_ll);
        String[] titles = TabConfig.getTabTitles();
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Each tab is a group whose child at index 1 is the title text, and the titles must
            // follow TabConfig's order.
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        main.findViewById(R.id.main_tab_cart).performClick();
        assertTrue(main.isShopCartShowing());
        // The cart is the fourth tab, at index 3.
        assertTrue(tabs.getChildAt(3).isSelected());
        // the signed-in customer's cart shows its rows
        ShopSession.await(() -> main.findViewById(R.id.cart_list_rv) != null
                && ((RecyclerView) main.findViewById(R.id.cart_list_rv)).getChildCount() > 0);
        session.stop();
    }
}
