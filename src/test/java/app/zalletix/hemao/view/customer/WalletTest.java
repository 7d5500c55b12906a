/*
 * Drives the wallet screens under Robolectric against a ShopSession opened before and stopped
 * after each test. It covers a card recharge that raises the balance and adds one account record,
 * an online recharge that hands its order's pay URL to a web page, and the pay code that shows the
 * balance or toasts on each failed poll. Screens are opened by clicking a row, taking the started
 * Intent from StartPath and building the next activity from it. Replies arrive asynchronously, so
 * checks on fetched data wait through ShopSession.await first.
 */
package app.zalletix.hemao.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.customer.AccountRecordBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.hemao.view.pay.scanPay.CodeForScanPayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: a rechargeable card taken into the balance and listed in the account detail; an
 * online recharge's order opened on its pay page; the pay code with the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new session for each test; the last test stops its server to cut the screens off partway
     * through.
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

    /**
     * Clicks the given wallet row and builds RechargeActivity from the Intent that click started,
     * so whatever extras the row sets reach the screen; the card row and the online row both lead
     * to this same class.
     */
    private RechargeActivity openRecharge(MyWalletActivity wallet, int row) throws Exception {
        wallet.findViewById(row).performClick();
        Intent intent = StartPath.awaitStarted(RechargeActivity.class);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /** The wallet's pay code, once its balance is shown. */
    private CodeForScanPayActivity openPayCode() throws Exception {
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        wallet.findViewById(R.id.scan_pay_rl).performClick();
        CodeForScanPayActivity code = Robolectric.buildActivity(CodeForScanPayActivity.class, StartPath.awaitStarted(CodeForScanPayActivity.class)).setup().get();
        TextView balance = code.findViewById(R.id.tv_account_amount);
        // The balance is filled only after the screen opens, so callers get the screen once that
        // text is non-empty.
        ShopSession.await(() -> balance.getText().length() > 0);
        return code;
    }

    @Test
    public void aCardRechargeFillsTheBalanceAndTheAccountDetail() throws Exception {
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.account_balance_tv);
        // Starting from 0.00 means the 100.00 in the toast and the single account record can come
        // only from this card.
        ShopSession.await(() -> "0.00".equals(balance.getText().toString()));

        RechargeActivity card = openRecharge(wallet, R.id.recharge_card_rl);
        ((EditText) card.findViewById(R.id.card_no_et)).setText("HMCZ0001");
        ((EditText) card.findViewById(R.id.card_password_et)).setText("888888");
        card.findViewById(R.id.recharge_confirm_btn).performClick();
        // The recharge screen finishes itself on success, so waiting for that marks the reply as
        // handled before the toast is read.
        ShopSession.await(card::isFinishing);
        assertEquals("充值成功，当前余额100.00元", ShadowToast.getTextOfLatestToast());

        NewAccountDetailActivity detail = Robolectric.setupActivity(NewAccountDetailActivity.class);
        BaseQuickAdapter<?, ?> records = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.account_detail_rv)).getAdapter();
        ShopSession.await(() -> records.getData().size() == 1);
        AccountRecordBean record = (AccountRecordBean) records.getData().get(0);
        assertEquals("充值卡充值", record.getTitle());
        assertEquals("+100.00", record.getAmount());
    }

    @Test
    public void anOnlineRechargeOpensItsOrdersPayPage() throws Exception {
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        ShopSession.await(() -> "0.00".equals(((TextView) wallet.findViewById(R.id.account_balance_tv)).getText().toString()));

        RechargeActivity online = openRecharge(wallet, R.id.online_recharge_rl);
        ((EditText) online.findViewById(R.id.recharge_amount_et)).setText("50");
        online.findViewById(R.id.recharge_confirm_btn).performClick();
        Intent pay = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) pay.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The URL doubles as the failure message; of the order number only its leading R is
        // checked, not the digits after it.
        assertTrue(url, url.contains("pay/payOrder?orderNo=R") && url.endsWith("&orderType=recharge"));
    }

    @Test
    public void thePayCodeShowsTheBalance() throws Exception {
        ShopSession.Reply card = new ShopSession.Reply();
        // Recharges through the API directly, skipping the screens, and waits on the reply, so the
        // pay code opens on a balance already at 100.00.
        ApiClient.getInstance().rechargeByCard(AppConfig.getCustomerId(), "HMCZ0001", "888888", card);
        card.await();
        CodeForScanPayActivity code = openPayCode();
        assertEquals("余额 剩余(¥100.00)", ((TextView) code.findViewById(R.id.tv_account_amount)).getText().toString());
    }

    @Test
    public void thePayCodeKeepsAskingForItsPaymentAfterANetworkFailure() throws Exception {
        openPayCode();
        shop.server.stop();
        // each ask, every 3 s, fails and says so
        int toasts = ShadowToast.shownToastCount();
        for (int asks = 1; asks <= 2; asks++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A fresh local on each pass, because the lambda needs an effectively final value.
            int shown = toasts + asks;
            ShopSession.await(() -> ShadowToast.shownToastCount() == shown);
        }
        assertEquals("亲，您的网络不太给力哟，稍后再试吧~", ShadowToast.getTextOfLatestToast());
    }
}
