/*
 * Robolectric tests that drive the order and payment screens end to end, checking both what the
 * screens show and the order's state read back through ApiClient. Each test makes an unpaid order
 * with buyNow or takes a seeded one by state, then builds the screen with
 * Robolectric.buildActivity and clicks its views. A click that starts another screen is only
 * recorded, so StartPath.awaitStarted fetches that intent and the next screen is built from it.
 * Data that arrives by reply is waited for with StartPath.await on a condition. A fresh
 * ShopSession is made before each test and stopped after it.
 */
package app.zalletix.hemao.view.order;

import static app.zalletix.hemao.StartPath.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.presenter.H5.AndroidClickJsHandler;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.evaluate.EvaluateDetailActivity;
import app.zalletix.hemao.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.hemao.view.order.orderDetail.CourierMapFragment;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.hemao.view.order.orderList.OrdersListActivity;
import app.zalletix.hemao.view.order.orderList.OrdersOnlineChildFragment;
import app.zalletix.hemao.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.hemao.view.order.refundAction.RefundModifyExpressInfoActivity;
import app.zalletix.hemao.view.order.refundAction.RefundModifyTypeActivity;
import app.zalletix.hemao.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.hemao.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.hemao.view.order.refundOrder.RefundListActivity;
import app.zalletix.hemao.view.pay.common.PayActivity;
import app.zalletix.hemao.view.pay.paysuccess.PaySuccessActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order and pay jobs: my orders' waiting-to-pay tab, paying, cancelling, the detail, refunds and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees another's session; buyNow, seeded
     * and the quick-delivery test read their orders through it.
     */
    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        // the click debouncing of the view binders turns itself on again in a posted message
        shadowOf(getMainLooper()).idle();
        // This runs after the looper idle above, so the messages the screens posted still run
        // while the session is open.
        session.stop();
    }

    /** An unpaid order of one goods (its member price 11.80), bought now; its id. */
    private String buyNow() throws Exception {
        // Orders one unit through the session and returns the orderId field as a string. The tests
        // parse it as an int for status and prefix it with HM to get the order number.
        return session.buyNow("1001", "100101", 1).getResultString("orderId");
    }

    /**
     * Reads the order's status code, blocking on the reply. The tests expect "1" for a new unpaid
     * order, "2" after a cancel and "3" after paying by balance.
     */
    private String status(String id) throws Exception {
        ShopSession.Reply reply = new ShopSession.Reply();
        // The id is parsed as an int, so a non-numeric id fails with NumberFormatException before
        // any request is sent.
        ApiClient.getInstance().getOrderStatus(0, Integer.parseInt(id), null, reply);
        return reply.await().getResultString("orderStatus");
    }

    /** My orders opened on the waiting-to-pay tab, as the member screen opens it: the tab's list. */
    private RecyclerView waitingToPay() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before they are searched. The extra picks the tab that opens.
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class,
                new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1)).setup().get();
        // the tabs' pages are the online orders fragment's own children
        Fragment tab = screen.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof OrdersOnlineChildFragment && f.getUserVisibleHint()).findFirst().get();
        // The tab is the OrdersOnlineChildFragment whose user-visible hint is set, found among the
        // children of every top-level fragment; findFirst().get() throws if no page is visible
        // yet.
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The list fills by reply. Waiting until any row's action button exists means at least one
        // order row has been bound.
        StartPath.await(() -> list.findViewById(R.id.item_order_bill_action_btn) != null);
        return list;
    }

    /** The order's pay button in the waiting-to-pay tab and the pay screen it opens. */
    private PayActivity payFromTheList() throws Exception {
        // findViewById returns the first match in the list, so if several orders wait, the pay
        // button of the first row is used.
        TextView pay = waitingToPay().findViewById(R.id.item_order_bill_action_btn);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        // The click only records the start, so the intent is taken from the record and the pay
        // screen is built from it.
        Intent payIntent = StartPath.awaitStarted(PayActivity.class);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Both the unpaid-order info and the pay method load by reply. Paying before both are set
        // would act on missing data.
        StartPath.await(() -> screen.getWaitPayInfo() != null && screen.getPayMethod() != null);
        // the pay button drops a click that comes too soon
        SystemClock.sleep(600);
        return screen;
    }

    @Test
    public void aThirdPartyPaymentComesBackUnpaid() throws Exception {
        // A fresh order priced 11.80. Only the end of the amount label is matched, so any prefix
        // such as a currency sign passes.
        String id = buyNow();
        PayActivity pay = payFromTheList();
        TextView amount = pay.findViewById(R.id.amount_tv);
        assertTrue(amount.getText().toString(), amount.getText().toString().endsWith("11.80"));
        // WeChat, the first channel, isn't installed here; then Alipay, the second
        RecyclerView channels = pay.findViewById(R.id.thirdparty_rv);
        // Position 0 is the first channel. findViewHolderForAdapterPosition returns null while
        // that row isn't laid out.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        StartPath.await(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Waits out the same click gap as payFromTheList, or the second pay click would be
        // dropped.
        SystemClock.sleep(600);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        // the payment's stand-in answers unpaid: the order's page opens and the order still waits
        assertEquals(id, StartPath.awaitStarted(OrderDetailNewActivity.class).getStringExtra("order_id"));
        // Status "1" after the failed payment: the order still waits to be paid.
        assertEquals("1", status(id));
    }

    @Test
    public void theConfirmPagesScriptPaysThroughTheAppsBridge() throws Exception {
        String id = buyNow();
        // The MainActivity is only created, not set up; it serves as the context that starts the
        // confirm-order page. The argument appends an empty authToken to the page's query.
        ProductNavigator.startConfirmOrder(Robolectric.buildActivity(MainActivity.class).get(), "&authToken=");
        U1CityWebViewActivity page = opened(U1CityWebViewActivity.class);
        // The page registers its JavaScript bridge under the name "android". The shadow WebView
        // hands back that object, so the test can call it as the page's script would.
        AndroidClickJsHandler bridge = (AndroidClickJsHandler) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
        // Alipay, as the page's pay button calls it: the stand-in answers unpaid and the order's page opens
        bridge.clickOnAndroid(2, "{\"orderNo\":\"HM" + id + "\",\"payBusinessType\":0,\"payType\":2}");
        assertEquals(id, StartPath.awaitStarted(OrderDetailNewActivity.class).getStringExtra("order_id"));
        // The failure toast is checked after the detail opens, so it is the latest toast from this
        // payment.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBalancePaysWhenItCovers() throws Exception {
        String id = buyNow();
        int me = AppConfig.getCustomerId();
        ShopSession.Reply code = new ShopSession.Reply();
        // The verify code is requested first, and the password update then passes "246810" as that
        // code for this customer.
        ApiClient.getInstance().sendPayPasswordVerifyCode(me, "13800000001", "86", code);
        code.await();
        ShopSession.Reply pwd = new ShopSession.Reply();
        // as the pay password screen stores it
        ApiClient.getInstance().updatePayPassword(me, CipherUtil.encrypt("" + me, DigestUtil.digest("654321"), 0), "246810", pwd);
        // Waiting here stores the password before any pay screen opens. The screen's balance entry
        // of "654321" must then match it.
        pwd.await();

        // no balance yet: it can't be chosen
        PayActivity pay = payFromTheList();
        // With no balance, the label shows 0.00 and adds the unavailable mark.
        TextView balance = pay.findViewById(R.id.balance_amount_tv);
        assertEquals("账户余额：¥0.00（不可用）", balance.getText().toString());
        ShopSession.Reply card = new ShopSession.Reply();
        // Recharging by card sets the wallet; the reply's accountAmount is the balance after it.
        ApiClient.getInstance().rechargeByCard(me, "HMCZ0001", "888888", card);
        assertEquals("100.00", card.await().getResultString("accountAmount"));

        // A second pay screen is built from a fresh list so that it loads the new balance; the
        // first screen still shows 0.00.
        PayActivity again = payFromTheList();
        assertEquals("账户余额：¥100.00", ((TextView) again.findViewById(R.id.balance_amount_tv)).getText().toString());
        // Choosing the balance row brings up the password field that the next line fills.
        again.findViewById(R.id.balance_rl).performClick();
        ((EditText) again.findViewById(R.id.balance_pwd_et)).setText("654321");
        again.findViewById(R.id.pay_tv).performClick();
        PaySuccessActivity success = opened(PaySuccessActivity.class);
        // The success screen is keyed by the order number, "HM" plus the id.
        assertEquals("HM" + id, success.getIntent().getStringExtra("order_no"));
        StartPath.await(() -> success.findViewById(R.id.tv_orderid_pay_succeed) != null);
        // The second hint line is expected to be empty after a balance payment.
        assertEquals("", ((TextView) success.findViewById(R.id.tv_mind2_pay_succeed)).getText().toString());
        // its rows lie one under another, 继续购物 the last of them on screen
        View orderNo = success.findViewById(R.id.tv_orderid_pay_succeed);
        // Views have a zero bottom until they are laid out, so the layout checks wait until the
        // order number row has a bottom edge.
        StartPath.await(() -> orderNo.getBottom() > 0);
        // The amount row has to start at or below the order number's bottom edge; if it started
        // higher, the rows would overlap.
        assertTrue(success.findViewById(R.id.tv_money_pay_succeed).getTop() >= orderNo.getBottom());
        // getGlobalVisibleRect returns true only if some part of the continue-shopping button lies
        // within the visible area.
        assertTrue(success.findViewById(R.id.btn_shopping_pay_succeed).getGlobalVisibleRect(new Rect()));
        // Status "3" after paying.
        assertEquals("3", status(id));
        ShopSession.Reply wallet = new ShopSession.Reply();
        ApiClient.getInstance().getWalletInfo(String.valueOf(me), wallet);
        // 100.00 recharged minus the 11.80 order leaves 88.20, so exactly the order's price was
        // taken from the balance.
        assertEquals("88.20", wallet.await().getResultString("accountAmount"));
    }

    /** An order's page as a row of my orders opens it, once the order has come. */
    private OrderDetailNewActivity detail(String id) throws Exception {
        OrderDetailNewActivity screen = Robolectric.buildActivity(OrderDetailNewActivity.class,
                new Intent().putExtra("order_id", id)).setup().get();
        // main_ll turns visible once the order's data has been shown. Before that, the page's
        // fields and buttons may not be filled.
        StartPath.await(() -> screen.findViewById(R.id.main_ll).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsPage() throws Exception {
        String id = buyNow();
        OrderDetailNewActivity screen = detail(id);
        // The cancel action is shown only while the order is unpaid.
        View cancel = screen.findViewById(R.id.action_cancel_tv);
        assertTrue(cancel.isShown());
        cancel.performClick();
        // Idling runs the posted work that shows the confirm dialog, so getLatestDialog returns
        // it.
        shadowOf(getMainLooper()).idle();
        // withText finds the confirm button by its text in the dialog's view tree.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StartPath.await(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status "2" after a confirmed cancel.
        assertEquals("2", status(id));
        // The same view object is checked again, now hidden after the cancel.
        assertFalse(cancel.isShown());
    }

    @Test
    public void aPaidOrderAppliesForARefund() throws Exception {
        // A seeded order in state 3, the state the balance test reaches by paying, offers the
        // refund action.
        detail(seeded(3)).findViewById(R.id.action_refund_tv).performClick();
        RefundOrderApplyNewActivity apply = opened(RefundOrderApplyNewActivity.class);
        // The whole label is matched, so a change in how the amount is formatted fails here.
        assertNotNull(withText(apply.getWindow().getDecorView(), "退款金额：¥23.60"));
        // the refund's account comes by its own reply (the way back is checked before it): it offers the balance
        StartPath.await(() -> apply.findViewById(R.id.account_balance_rb).isShown());
        // The click is retried inside the wait until an alert dialog has appeared, so a click made
        // before the reasons load doesn't end the test.
        StartPath.await(() -> apply.findViewById(R.id.refund_reason_tv).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first reason in the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Advancing the looper clock by 600 ms runs the delayed posts before the apply click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        apply.findViewById(R.id.tv_apply_btn).performClick();
        // The dialog can appear only after the submit reply comes back, so it is waited for by its
        // text.
        StartPath.await(() -> shownDialog("退款申请已提交，请等待商家处理") != null);
        // its detail opens as the refund it is
        withText(shownDialog("退款申请已提交，请等待商家处理"), "确定").performClick();
        RefundGoodsOrderDetailsActivity refund = opened(RefundGoodsOrderDetailsActivity.class);
        // A money refund's detail is opened by money_id. The goods-return test below opens the
        // same screen by return_goods_id instead.
        assertNotNull(refund.getIntent().getStringExtra("money_id"));
        assertNotNull(withText(refund.getWindow().getDecorView(), "退款详情"));
    }

    /** The shown dialog with the text. */
    private static View shownDialog(String text) {
        // Dismissed dialogs stay in getShownDialogs, so only those still showing count. The first
        // one containing the text wins; null if none does.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }

    /** The refund's detail as the refund list opens it, once its buttons show. */
    private RefundGoodsOrderDetailsActivity refundDetail(String extra, String id, int button) throws Exception {
        // The extra key chooses which kind of refund the detail loads, money_id or
        // return_goods_id.
        RefundGoodsOrderDetailsActivity screen = Robolectric.buildActivity(RefundGoodsOrderDetailsActivity.class,
                new Intent().putExtra(extra, id)).setup().get();
        // The detail's action buttons appear only after its data loads, so the given button is
        // waited for and then asserted.
        StartPath.await(() -> screen.findViewById(button).isShown());
        assertTrue(screen.findViewById(button).isShown());
        return screen;
    }

    private JSONObject refundOf(String orderId) throws Exception {
        ShopSession.Reply reply = new ShopSession.Reply();
        // Looks the refund up by order id with an empty second argument and returns the whole
        // result JSON. The refund test uses it to see each change reach the server.
        ApiClient.getInstance().getRefundInfoByOrder(orderId, "", reply);
        return reply.await().getResultJson();
    }

    @Test
    public void aWaitingRefundIsChangedAndWithdrawnFromItsDetail() throws Exception {
        String id = seeded(3);
        ShopSession.Reply applied = new ShopSession.Reply();
        // Applies through ApiClient rather than through the screen, so the test starts with a
        // refund already waiting; its moneyId opens the detail.
        ApiClient.getInstance().submitRefundApply("" + AppConfig.getCustomerId(), id, "1", "", "0", "", applied);
        String moneyId = applied.await().getResultString("moneyId");
        // The modify-type button is the sign that the waiting refund's actions are shown.
        RefundGoodsOrderDetailsActivity screen = refundDetail("money_id", moneyId, R.id.refund_modify_type_tv);

        // another reason for the application
        screen.findViewById(R.id.refund_modify_apply_tv).performClick();
        RefundCancelApplyActivity change = opened(RefundCancelApplyActivity.class);
        // The current reason is the first one in the list, so the reason picked below has to
        // differ from it.
        assertEquals("不想要了", ((TextView) change.findViewById(R.id.refund_cause_tv)).getText().toString());
        // As with the refund reason, the click is retried until the picker dialog has appeared.
        StartPath.await(() -> change.findViewById(R.id.refund_cause_ll).performClick() && ShadowDialog.getLatestDialog() instanceof SinglePickerDialog);
        SinglePickerDialog reasons = (SinglePickerDialog) ShadowDialog.getLatestDialog();
        // Index 1 picks the second reason, which the check below expects as the saved remark.
        reasons.getPickerView().setSelected(1);
        reasons.getConfirmButton().performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        change.findViewById(R.id.apply_btn).performClick();
        // The save is asynchronous, so the test waits until the refund's reasonRemark reads the
        // new reason.
        ShopSession.await(() -> "商品与描述不符".equals(refundOf(id).optString("reasonRemark")));

        // the refund to the balance
        screen.findViewById(R.id.refund_modify_type_tv).performClick();
        // The type screen opens from the detail screen, which stays built for the later steps.
        RefundModifyTypeActivity type = opened(RefundModifyTypeActivity.class);
        ((CompoundButton) type.findViewById(R.id.account_balance_rb)).setChecked(true);
        type.findViewById(R.id.confirm_change_mode_btn).performClick();
        // The refund has an account object only once the type change is saved. accountType 1 is
        // what choosing the balance gives here.
        ShopSession.await(() -> refundOf(id).has("account"));
        assertEquals(1, refundOf(id).getJSONObject("account").getInt("accountType"));

        // withdrawn: cancelled, no more buttons
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // The looper is advanced by 600 ms just before this click, so the earlier steps' delayed
        // posts have run.
        screen.findViewById(R.id.refund_cancel_tv).performClick();
        shadowOf(getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TextView state = screen.findViewById(R.id.refund_status_tv);
        // contentEquals compares with the CharSequence directly, so styled text still matches.
        StartPath.await(() -> "已取消".contentEquals(state.getText()));
        assertEquals("已取消", state.getText().toString());
        // Once cancelled, the refund no longer offers the cancel button.
        assertFalse(screen.findViewById(R.id.refund_cancel_tv).isShown());
    }

    @Test
    public void anAgreedReturnTakesTheExpressOfItsGoods() throws Exception {
        // The wait expects exactly one refund row.
        RefundListActivity list = Robolectric.setupActivity(RefundListActivity.class);
        RecyclerView rows = list.findViewById(R.id.refund_rv);
        StartPath.await(() -> rows.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1080 by 1920 so that the first row's view
        // holder exists to be clicked.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = StartPath.awaitStarted(RefundGoodsOrderDetailsActivity.class);
        // The detail is built from the started intent's return_goods_id, and the test waits for
        // its express button.
        RefundGoodsOrderDetailsActivity screen = refundDetail("return_goods_id", opened.getStringExtra("return_goods_id"), R.id.refund_express_tv);
        assertNotNull(withText(screen.getWindow().getDecorView(), "退货详情"));
        assertEquals("退货中", ((TextView) screen.findViewById(R.id.refund_status_tv)).getText().toString());

        screen.findViewById(R.id.refund_express_tv).performClick();
        RefundModifyExpressInfoActivity express = opened(RefundModifyExpressInfoActivity.class);
        // the first express, once the list has come (the picker holds 其它 alone before)
        TextView name = express.findViewById(R.id.express_name_tv);
        // Each try opens the picker, confirms its current choice and compares the name. The loop
        // ends only once the loaded list has put the first express in the name field.
        StartPath.await(() -> name.performClick() && ShadowDialog.getLatestDialog() instanceof SinglePickerDialog
                && ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick() && "顺丰速运".contentEquals(name.getText()));
        ((EditText) express.findViewById(R.id.express_num_cet)).setText("SF2000000009");
        // Advancing the clock runs the delayed posts before the save click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        express.findViewById(R.id.save_express_btn).performClick();
        TextView sent = screen.findViewById(R.id.refund_express_info_tv);
        // The line waited for is on the detail screen, not the express screen, so the saved
        // express has to show up back on the detail.
        StartPath.await(() -> sent.isShown());
        assertEquals("退货物流：顺丰速运 SF2000000009", sent.getText().toString());
    }

    /** The id of the seeded order in the state. */
    private String seeded(int state) throws Exception {
        // Returns the tid of the first order the session lists in that state. If the state has no
        // orders, getJSONObject(0) throws JSONException.
        return session.orders(state).getResultJson().getJSONArray("orderList").getJSONObject(0).getString("tid");
    }

    /** Starts the screen that the last click asked for. */
    private static <T extends Activity> T opened(Class<T> cls) throws Exception {
        Intent intent = StartPath.awaitStarted(cls);
        // awaitStarted returns the recorded intent for the class. The assert names the class if
        // none was started, and the screen is then built from that intent.
        assertNotNull(cls.getSimpleName(), intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void aShippedOrdersPageShowsItsLogistics() throws Exception {
        // A seeded order in state 5, which the status text below shows as shipped.
        OrderDetailNewActivity shipped = detail(seeded(5));
        assertNotNull(withText(shipped.getWindow().getDecorView(), "订单状态：已发货"));
        assertNotNull(withText(shipped.getWindow().getDecorView(), "下单门店：禾茂中心店"));
        assertNotNull(withText(shipped.getWindow().getDecorView(), "下单时间：2026-12-09 18:30:00"));
        shipped.findViewById(R.id.action_logistics_tv).performClick();
        LogisticsDetailActivity logistics = opened(LogisticsDetailActivity.class);
        TextView number = logistics.findViewById(R.id.logistics_number_tv);
        // The waybill number arrives in a later reply, so the test waits until the text ends with
        // it.
        StartPath.await(() -> number.getText().toString().endsWith("SF1000000001"));
        assertEquals("运单编号：SF1000000001", number.getText().toString());
    }

    @Test
    public void aQuickDeliveryShowsItsCourierOnTheMap() throws Exception {
        // Takes the last order in state 5, unlike the first one used by the logistics test.
        org.json.JSONArray sent = session.orders(5).getResultJson().getJSONArray("orderList");
        String id = sent.getJSONObject(sent.length() - 1).getString("tid");
        // The controller is kept so that the screen can be paused, stopped and destroyed at the
        // end.
        ActivityController<OrderDetailNewActivity> shown = Robolectric.buildActivity(OrderDetailNewActivity.class,
                new Intent().putExtra("order_id", id)).setup();
        OrderDetailNewActivity screen = shown.get();
        View map = screen.findViewById(R.id.map_main_view);
        // The map panel is shown only once the order has loaded as a quick delivery.
        StartPath.await(map::isShown);
        assertEquals("骑手正在配送，预计12:20送达", ((TextView) map.findViewById(R.id.info_tv)).getText().toString());
        // The map fragment is looked up by its class name used as the tag.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(CourierMapFragment.class.getName()));
        // closed, as leaving it does: the map's own timer and threads end with it, not in the next test
        shown.pause().stop().destroy();
    }

    @Test
    public void aFinishedOrdersGoodsAreEvaluated() throws Exception {
        // A seeded order in state 6 offers the evaluate action.
        String id = seeded(6);
        detail(id).findViewById(R.id.action_evaluate_tv).performClick();
        EvaluateDetailActivity evaluate = opened(EvaluateDetailActivity.class);
        ((EditText) evaluate.findViewById(R.id.et_inputTitle)).setText("很甜");
        // A real sleep lets the submit button's click gap pass.
        SystemClock.sleep(600);
        evaluate.findViewById(R.id.btn_evaluate).performClick();
        StartPath.await(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        ShopSession.Reply reply = new ShopSession.Reply();
        ApiClient.getInstance().getOrderEvaluationList(1, 20, reply);
        // One item now counts as already evaluated.
        assertEquals(1, reply.await().getInt("alreadyEvaluationItemNum"));

        // its only goods evaluated, the order offers no more; the goods' page shows the evaluation
        assertFalse(detail(id).findViewById(R.id.action_evaluate_tv).isShown());
        // Opens the page of goods "1002" from the evaluation screen; the test expects these to be
        // the evaluated order's goods.
        ProductNavigator.openProductDetail(evaluate, "1002");
        ProDetailActivity goods = opened(ProDetailActivity.class);
        TextView count = goods.findViewById(R.id.pro_detail_evaluate_num_tv);
        StartPath.await(() -> count.isShown());
        assertEquals("商品评价(1)", count.getText().toString());
        assertEquals("很甜", ((TextView) goods.findViewById(R.id.pro_detail_evaluate_content_tv)).getText().toString());
    }

    @Test
    public void aPhotoPickedForAnEvaluationIsUploadedWithIt() throws Exception {
        // The camera and storage permissions are granted up front, so tapping the picture cell
        // doesn't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail(seeded(6)).findViewById(R.id.action_evaluate_tv).performClick();
        EvaluateDetailActivity evaluate = opened(EvaluateDetailActivity.class);
        RecyclerView pics = evaluate.findViewById(R.id.recycleview_pic);
        // The picture list starts with a single cell, the one that adds a photo.
        StartPath.await(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).performClick();
        // the gallery hands back a photo of the phone
        File photo = new File(evaluate.getCacheDir(), "apple.jpg");
        // A real 40 by 30 JPEG is written so that the screen can decode the file it gets back.
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result answers the intent that the add cell started, with the photo's file URI as
        // its data.
        shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SystemClock.sleep(600);
        // The evaluation is submitted with the picked photo attached.
        evaluate.findViewById(R.id.btn_evaluate).performClick();
        StartPath.await(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
    }
}
