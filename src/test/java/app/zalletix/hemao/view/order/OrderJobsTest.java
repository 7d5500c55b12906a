package app.zalletix.hemao.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.hemao.view.order.orderList.OrdersListActivity;
import app.zalletix.hemao.view.order.orderList.OrdersOnlineChildFragment;
import app.zalletix.hemao.view.pay.common.PayActivity;
import app.zalletix.hemao.view.pay.paysuccess.PaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order and pay jobs: my orders' waiting-to-pay tab, paying, cancelling, the detail, refunds and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** An unpaid order of one goods (12.80), bought now; its id. */
    private String buyNow() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", "1001");
        params.put("skuId", "100101");
        params.put("itemCount", "1");
        ShopSession.Reply reply = new ShopSession.Reply();
        ApiClient.getInstance().checkBuyNow(params, reply);
        return reply.await().getResultString("orderId");
    }

    private String status(String id) throws Exception {
        ShopSession.Reply reply = new ShopSession.Reply();
        ApiClient.getInstance().getOrderStatus(0, Integer.parseInt(id), null, reply);
        return reply.await().getResultString("orderStatus");
    }

    /** My orders opened on the waiting-to-pay tab, as the member screen opens it: the tab's list. */
    private RecyclerView waitingToPay() throws Exception {
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class,
                new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1)).setup().get();
        Fragment tab = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrdersOnlineChildFragment && f.getUserVisibleHint()).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        StartPath.await(() -> list.findViewById(R.id.item_order_bill_action_btn) != null);
        return list;
    }

    /** The order's pay button in the waiting-to-pay tab and the pay screen it opens. */
    private PayActivity payFromTheList() throws Exception {
        TextView pay = waitingToPay().findViewById(R.id.item_order_bill_action_btn);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        Intent payIntent = StartPath.awaitStarted(PayActivity.class);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        StartPath.await(() -> screen.getWaitPayInfo() != null && screen.getPayMethod() != null);
        // the pay button drops a click that comes too soon
        SystemClock.sleep(600);
        return screen;
    }

    @Test
    public void aThirdPartyPaymentComesBackUnpaid() throws Exception {
        String id = buyNow();
        PayActivity pay = payFromTheList();
        TextView amount = pay.findViewById(R.id.amount_tv);
        assertTrue(amount.getText().toString(), amount.getText().toString().endsWith("12.80"));
        // WeChat isn't installed here: Alipay, the second channel
        RecyclerView channels = pay.findViewById(R.id.thirdparty_rv);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        // the payment's stand-in answers unpaid: the order's page opens and the order still waits
        assertEquals(id, StartPath.awaitStarted(OrderDetailNewActivity.class).getStringExtra("order_id"));
        assertEquals("1", status(id));
    }

    @Test
    public void theBalancePaysWhenItCovers() throws Exception {
        String id = buyNow();
        int me = AppConfig.getCustomerId();
        ShopSession.Reply code = new ShopSession.Reply();
        ApiClient.getInstance().sendPayPasswordVerifyCode(me, "13800000001", "86", code);
        code.await();
        ShopSession.Reply pwd = new ShopSession.Reply();
        ApiClient.getInstance().updatePayPassword(me, "654321", "246810", pwd);
        pwd.await();

        // no balance yet: it can't be chosen
        PayActivity pay = payFromTheList();
        TextView balance = pay.findViewById(R.id.balance_amount_tv);
        assertEquals("账户余额：¥0.00（不可用）", balance.getText().toString());
        ShopSession.Reply card = new ShopSession.Reply();
        ApiClient.getInstance().rechargeByCard(me, "HMCZ0001", "888888", card);
        assertEquals("100.00", card.await().getResultString("accountAmount"));

        PayActivity again = payFromTheList();
        assertEquals("账户余额：¥100.00", ((TextView) again.findViewById(R.id.balance_amount_tv)).getText().toString());
        again.findViewById(R.id.balance_rl).performClick();
        ((EditText) again.findViewById(R.id.balance_pwd_et)).setText("654321");
        again.findViewById(R.id.pay_tv).performClick();
        assertEquals("HM" + id, StartPath.awaitStarted(PaySuccessActivity.class).getStringExtra("order_no"));
        assertEquals("3", status(id));
        ShopSession.Reply wallet = new ShopSession.Reply();
        ApiClient.getInstance().getWalletInfo(String.valueOf(me), wallet);
        assertEquals("87.20", wallet.await().getResultString("accountAmount"));
    }
}
