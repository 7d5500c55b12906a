/*
 * Exercises the main screen's member tab and the screens it opens, with a ShopSession running for
 * each test. setUp saves the current user, opens MainActivity, switches to the member tab and
 * waits until the card shows a name. Screens started from there are caught through StartPath and
 * built by hand with Robolectric, because Robolectric records a started intent but never launches
 * it. Results go back to the caller by hand as well. Dialog buttons are found by their text
 * through press, and server state is checked through ApiClient replies.
 */
package app.zalletix.hemao.view.customer.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.customer.MyInfoActivity;
import app.zalletix.hemao.view.customer.MyInfoEditActivity;
import app.zalletix.hemao.view.login.LoginActivity;
import app.zalletix.hemao.view.message.MyMsgDetailActivity;
import app.zalletix.hemao.view.message.SystemMsgActivity;
import app.zalletix.hemao.view.settings.SettingActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member tab of the main screen and what it opens: the customer's name and counts, my info's
 * nickname saved, the shop's messages listed and opened, the settings' log out, the balance after a pay.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    private ShopSession shop;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
        // the login keeps the user in the database, as the member tab's saves expect
        AppConfig.saveUser(AppConfig.currentUser);
        // setupActivity runs create, start and resume, so the tab views exist before the click.
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_tab_member).performClick();
        // The null check comes first because the member tab's views may not be in the hierarchy
        // yet when the wait starts.
        ShopSession.await(() -> main.findViewById(R.id.tv_black_card_user_name) != null
                && text(R.id.tv_black_card_user_name).length() > 0);
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView; every caller passes a text view
        // id.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view on the main screen, then builds the activity whose intent StartPath saw
     * started, so the new screen gets the extras the click put in.
     */
    private <T extends android.app.Activity> T open(int id, Class<T> screen) throws Exception {
        main.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, StartPath.awaitStarted(screen)).setup().get();
    }

    /** Clicks the view that shows the text (a dialog's button). */
    static boolean press(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (press(((ViewGroup) v).getChildAt(i), label)) return true;
        }
        return false;
    }

    @Test
    public void theMemberTabShowsTheCustomerAndCounts() {
        // Both values come from the customer info that setUp waits for.
        assertEquals("禾茂会员", text(R.id.tv_black_card_user_name));
        assertEquals("500", text(R.id.my_integral_num_tv));
    }

    @Test
    public void theBalanceKeepsItsCentsAfterAPay() throws Exception {
        ShopSession.Reply card = new ShopSession.Reply();
        // A card recharge puts money on the balance first, so the pay below can be made from it.
        ApiClient.getInstance().rechargeByCard(AppConfig.getCustomerId(), "HMCZ0001", "888888", card);
        card.await();
        ShopSession.Reply pay = new ShopSession.Reply();
        // buyNow creates an order for one unit of the goods, and its orderNo from the reply is
        // what submitPay pays.
        ApiClient.getInstance().submitPay(shop.buyNow("1001", "100101", 1).getResultString("orderNo"), "", 0, 4, "0", "", pay);
        pay.await();
        // the tab reads the balance again when it is shown again: 100.00 less 11.80
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_member).performClick();
        // The wait ends on any shown value other than 0.00元, and the exact amount is then
        // asserted: 100.00 − 11.80 = 88.20.
        ShopSession.await(() -> !"0.00元".equals(text(R.id.my_money_num_tv)));
        assertEquals("88.20元", text(R.id.my_money_num_tv));
    }

    @Test
    public void aNicknameEditIsSavedAndAnEmptyOneRefused() throws Exception {
        MyInfoActivity info = open(R.id.riv_black_card_user_image, MyInfoActivity.class);
        TextView nickname = info.findViewById(R.id.tv_my_info_nickname);
        // The nickname row is clicked only after the info has loaded, so the edit screen starts
        // with the current name.
        ShopSession.await(() -> "禾茂会员".equals(nickname.getText().toString()));
        info.findViewById(R.id.rl_my_info_nickname).performClick();
        Intent request = StartPath.awaitStarted(MyInfoEditActivity.class);
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class, request).setup().get();
        ((TextView) edit.findViewById(R.id.et_name)).setText(" ");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((TextView) edit.findViewById(R.id.et_name)).setText("小禾");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        // On a save the edit screen finishes with result code 111 and the new name in its result
        // intent.
        assertEquals(111, shadowOf(edit).getResultCode());
        // The result is delivered to MyInfoActivity by hand, using the same request intent it
        // started.
        shadowOf(info).receiveResult(request, 111, shadowOf(edit).getResultIntent());
        ShopSession.Reply reply = new ShopSession.Reply();
        ShopSession.await(() -> "小禾".equals(nickname.getText().toString()));
        // The server's customer info is read after the screen updates, to show the name was saved
        // and not only displayed.
        ApiClient.getInstance().getCustomerInfo(AppConfig.getCustomerId(), reply);
        assertEquals("小禾", reply.await().getResultString("nickName"));
    }

    @Test
    public void aNicknameSetPastFifteenCharactersIsCut() throws Exception {
        // Opens the edit screen directly with the extras the info screen sends, without going
        // through the tab.
        Intent request = new Intent(main, MyInfoEditActivity.class).putExtra("EditType", 111).putExtra("MyInfo", "禾茂会员");
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class, request).setup().get();
        TextView name = edit.findViewById(R.id.et_name);
        // 17 characters are typed and the field keeps the first 15, so a length limit cuts the
        // input rather than refusing it.
        name.setText("一二三四五六七八九十一二三四五六七");
        assertEquals(15, name.length());
    }

    @Test
    public void messagesAreListedAndOpened() throws Exception {
        SystemMsgActivity list = open(R.id.iv_black_card_message, SystemMsgActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_system_msg);
        // Both counts must be 2: the adapter's count shows the data arrived, and the child count
        // makes getChildAt(1) safe.
        ShopSession.await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("积分到账", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        // The second message is opened, so the detail's content belongs to that row, not to the
        // first one whose title is checked.
        rv.getChildAt(1).performClick();
        MyMsgDetailActivity detail = Robolectric.buildActivity(MyMsgDetailActivity.class,
                StartPath.awaitStarted(MyMsgDetailActivity.class)).setup().get();
        TextView content = detail.findViewById(R.id.tv_msg_content);
        ShopSession.await(() -> content.getText().length() > 0);
        assertEquals("本周六会员日，全场商品享会员价。", content.getText().toString());
    }

    @Test
    public void theSettingsLogOut() throws Exception {
        SettingActivity settings = open(R.id.iv_setting, SettingActivity.class);
        settings.findViewById(R.id.btn_loginout).performClick();
        // The confirm dialog's button is found by its text in the dialog window's decor view.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Logging out starts the login screen, clears the current user and finishes the settings
        // screen.
        assertNotNull(StartPath.awaitStarted(LoginActivity.class));
        assertNull(AppConfig.currentUser);
        assertEquals(true, settings.isFinishing());
    }
}
