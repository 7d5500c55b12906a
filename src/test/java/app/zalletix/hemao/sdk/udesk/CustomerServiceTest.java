/*
 * Covers the two ways into the Udesk customer-service chat under Robolectric, each with a fresh
 * ShopSession and a MainActivity set up after it. From the member tab, the after-sale entry must
 * start UdeskChatActivity with a token built from the customer id and with no goods attached. From
 * a product page, with the shop preference switched to service, the contact button must start the
 * chat, and the chat built from that Intent must show the goods card's title and price.
 */
package app.zalletix.hemao.sdk.udesk;

import static app.zalletix.hemao.StartPath.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.common.preference.PreferencesUtil;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.activity.UdeskChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Customer service, set up at login from the shop's settings: the member tab's chat, and a goods' chat with its card. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private ShopSession session;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
        // Set up after the session, so the activity starts with the logged-in customer already
        // saved.
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theMemberTabsAfterSaleServiceOpensTheChat() throws Exception {
        main.findViewById(R.id.main_tab_member).performClick();
        // The member tab's content loads after the click, so the entry is waited for before it is
        // tapped.
        ShopSession.await(() -> withText(main.getWindow().getDecorView(), "售后服务") != null);
        // The text view that carries the entry's label may not be clickable itself; tap climbs to
        // the nearest ancestor that has a click listener.
        tap(withText(main.getWindow().getDecorView(), "售后服务"));
        assertNotNull(StartPath.awaitStarted(UdeskChatActivity.class));
        // The customer token is the customer id with the ldy_ prefix.
        assertEquals("ldy_" + AppConfig.getCustomerId(), UdeskSDKManager.getInstance().getCustomerToken());
        // UdeskSDKManager is a singleton, so this also checks that no goods card is left set on
        // its config when the chat comes from the member tab.
        assertNull(UdeskSDKManager.getInstance().getConfig().commodity);
    }

    @Test
    public void aGoodsServiceChatShowsTheGoodsCard() throws Exception {
        // a shop whose contact buttons go to customer service (this shop's go to the guider)
        PreferencesUtil.putBoolean(main, "CONTACT_TYPE_SERVICE", true);
        ProductNavigator.openProductDetail(main, "1001");
        // The detail screen is built from the Intent that the navigator started, so it receives
        // the product id exactly as the app passes it.
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        TextView price = detail.findViewById(R.id.pro_detail_member_price_tv);
        // A non-empty member price means the product's data has arrived; only then is the contact
        // area checked.
        ShopSession.await(() -> price.getText().length() > 0);
        // With the service preference on, the contact label shows the customer-service text
        // instead of the guider's alias.
        assertEquals("客服", ((TextView) detail.findViewById(R.id.guider_alias_tv)).getText().toString());
        detail.findViewById(R.id.contact_guider_rl).performClick();
        Intent opened = StartPath.awaitStarted(UdeskChatActivity.class);
        assertNotNull(opened);
        Activity chat = Robolectric.buildActivity(UdeskChatActivity.class, opened).setup().get();
        // The card shows the goods' name, two spaces, the yuan sign and the price to two decimals;
        // product 1001's name and price come from the server's seeded goods.
        assertNotNull(withText(chat.getWindow().getDecorView(), "烟台红富士苹果  ¥ 11.80"));
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
