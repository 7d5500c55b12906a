/*
 * Exercises the store service screens end to end against a ShopSession, with a fresh session for
 * each test. Some screens are opened directly with the extra they read. Most are opened by next,
 * which catches the intent the previous screen fired through StartPath.awaitStarted and builds the
 * screen from it. Waits go through ShopSession.await on what a screen shows, because replies
 * arrive after setup returns. book and submit carry a service booking through its kind, its staff
 * and the submit order page. storeUse posts to the session's server the way a store would.
 */
package app.zalletix.hemao.view.storeService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.SearchCardBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.pay.servicePay.ServicePayActivity;
import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardAreaActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.hemao.view.storeService.mycard.MyServiceCardActivity;
import app.zalletix.hemao.view.storeService.mycard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.hemao.view.storeService.mycard.myoncecard.UsageRecordActivity;
import app.zalletix.hemao.view.storeService.mycard.myoncecard.VerifyResultActivity;
import app.zalletix.hemao.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.hemao.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.hemao.view.storeService.refund.RefundMethodView;
import app.zalletix.hemao.view.storeService.refund.ServiceRefundActivity;
import app.zalletix.hemao.view.storeService.subscribe.ServiceSubscribeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store services: the card area and buying a card (paid from the balance), the cards a
 * search finds, my cards and a card's uses (each its service order) and code (a store's use of it
 * opens the result), booking a service
 * (paid: left unpaid by Alipay, then cancelled; free: its codes at once), a paid booking's refund,
 * and a booking turned down while an unpaid one of the service waits.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {

    /**
     * Built anew for each test and stopped after it; its server also takes the direct requests
     * sent by storeUse.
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

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        // Builds and fully sets up a screen whose single string extra is the id it loads from.
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        // Returns the list's BaseQuickAdapter, whose data shows what the screen loaded whichever
        // rows are laid out.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view itself is checked before its children, so the first exact match in depth-first
     * order is returned, or null when there is none; the text must match in full.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A store's program using a customer's code: its request to the shop server. */
    private void storeUse(String code) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(shop.server.url()).openConnection();
        // Writing a body turns the request into a POST of a form-encoded method and code.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("method=storeUseCode&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() read the whole reply, which must report the code "000".
        assertTrue(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"Code\":\"000\""));
    }

    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        // The intent is asserted before it is used, with the screen's name as the message, so a
        // screen that never started fails here rather than inside buildActivity.
        Intent intent = StartPath.awaitStarted(screen);
        assertNotNull(screen.getSimpleName(), intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The member tab's "my services" (the bookings, on to one and its refund) and "my cards". */
    @Test
    public void theMemberTabLeadsToTheBookingsAndTheCards() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The member tab loads its rows after the click, so both the 我的服务 label and the card row
        // must show before either one is tapped.
        main.findViewById(R.id.main_tab_member).performClick();
        ShopSession.await(() -> withText(main.getWindow().getDecorView(), "我的服务") != null
                && main.findViewById(R.id.my_card_ll).getVisibility() == View.VISIBLE);
        ((View) withText(main.getWindow().getDecorView(), "我的服务").getParent()).performClick();
        // The tap lands on the label's parent row, and the bookings screen is built from the
        // intent that tap fired.
        MyServiceActivity bookings = next(MyServiceActivity.class);
        RecyclerView list = bookings.findViewById(R.id.recyclerView);
        ShopSession.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first booking opens its order, which must be 待服务 and offers a refund of its 99.00.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServiceOrderDetailActivity order = next(ServiceOrderDetailActivity.class);
        ShopSession.await(() -> "待服务".equals(text(order, R.id.service_status_tv)));
        order.findViewById(R.id.refund_tv).performClick();
        ServiceRefundActivity refund = next(ServiceRefundActivity.class);
        ShopSession.await(() -> "¥99.00".equals(text(refund, R.id.refund_total_amount_tv)));

        // MainActivity stays alive, so its card row still opens my cards; the first card's image
        // then opens that card with its one usable service.
        main.findViewById(R.id.my_card_ll).performClick();
        MyServiceCardActivity cards = next(MyServiceCardActivity.class);
        RecyclerView mine = cards.findViewById(R.id.recyclerView);
        ShopSession.await(() -> mine.findViewHolderForAdapterPosition(0) != null);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_card_iv).performClick();
        MyOnceCardDetailActivity card = next(MyOnceCardDetailActivity.class);
        ShopSession.await(() -> adapter(card.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 1);
    }

    @Test
    public void theCardAreaListsTheCardsAndACardIsBoughtFromTheBalance() throws Exception {
        CardAreaActivity area = Robolectric.setupActivity(CardAreaActivity.class);
        ViewPager pager = area.findViewById(R.id.card_area_vp);
        // Both pages and their fragments must exist before the first fragment's list is read.
        ShopSession.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && !area.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("洗护次卡", pager.getAdapter().getPageTitle(0));
        Fragment washing = area.getSupportFragmentManager().getFragments().get(0);
        ShopSession.await(() -> adapter(washing.getView(), R.id.main_ex).getData().size() == 1);
        // The first page's one card is 901, the same card that is then opened directly by CARD_ID.
        assertEquals("901", ((SearchCardBean.cardListBean) adapter(washing.getView(), R.id.main_ex).getData().get(0)).getCardId());

        CardDetailActivity card = open(CardDetailActivity.class, "CARD_ID", "901");
        ShopSession.await(() -> text(card, R.id.card_price_tv).length() > 0);
        assertEquals("宠物洗护 10 次卡", text(card, R.id.card_name_tv));
        assertEquals("¥399.00", text(card, R.id.card_price_tv));
        card.findViewById(R.id.card_buy_tv).performClick();
        Intent pay = StartPath.awaitStarted(ServicePayActivity.class);
        assertNotNull(pay);
        // Buying the card opens the payment screen with PayMode "1".
        assertEquals("1", pay.getStringExtra("PayMode"));

        // paid from the balance (a recharge card's 500.00) with the SMS code: the customer holds the card
        ShopSession.Reply recharged = new ShopSession.Reply();
        // A recharge card puts 500.00 into the balance before the payment screen loads, so the
        // 399.00 can be paid from it; the reply is awaited so the balance is there first.
        ApiClient.getInstance().rechargeByCard(10001, "HMCZ0002", "888888", recharged);
        recharged.await();
        ServicePayActivity payment = Robolectric.buildActivity(ServicePayActivity.class, pay).setup().get();
        ShopSession.await(() -> "应付金额：¥399.00".equals(text(payment, R.id.amount_tv)));
        payment.findViewById(R.id.send_verify_code_btn).performClick();
        ((TextView) payment.findViewById(R.id.verify_code_et)).setText("246810");
        // Runs whatever the code request and the typed code posted to the main looper, before pay
        // is tapped.
        shadowOf(getMainLooper()).idle();
        payment.findViewById(R.id.pay_tv).performClick();
        ServiceOrderDetailActivity order = next(ServiceOrderDetailActivity.class);
        // The paid card order shows as 已完成 and carries the card's name.
        ShopSession.await(() -> "已完成".equals(text(order, R.id.service_status_tv)));
        assertEquals("宠物洗护 10 次卡", text(order, R.id.service_name_tv));
        MyServiceCardActivity mine = Robolectric.setupActivity(MyServiceCardActivity.class);
        // The bought card joins the one card the customer already held, which makes two.
        ShopSession.await(() -> adapter(mine.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 2);
    }

    @Test
    public void aSearchListsTheMatchingCardsAboveTheGoodsAndOneOpensItsDetail() throws Exception {
        NewProSearchActivity search = Robolectric.setupActivity(NewProSearchActivity.class);
        EditText input = search.findViewById(R.id.title_search_cet);
        // IME_ACTION_SEND on the field starts the search, just as the keyboard's send key would.
        input.setText("次卡");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the cards' header heads the results' list
        ShopSession.await(() -> search.findViewById(R.id.head_recyclerview) != null
                && ((RecyclerView) search.findViewById(R.id.head_recyclerview)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView cards = search.findViewById(R.id.head_recyclerview);
        // Position 1 holds the second matching card; position 0 holds card 901, which the tap then
        // opens.
        assertEquals("美容护理 5 次卡", ((TextView) cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_search_card_name)).getText().toString());
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("901", StartPath.awaitStarted(CardDetailActivity.class).getStringExtra("CARD_ID"));
    }

    @Test
    public void myCardsShowTheUsableOnesAndACardsUsesLeftAndCode() throws Exception {
        MyServiceCardActivity cards = Robolectric.setupActivity(MyServiceCardActivity.class);
        ShopSession.await(() -> adapter(cards.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 1);
        // The list opened with isShiXiao set also holds one card, separate from the usable one.
        MyServiceCardActivity expiredList = Robolectric.buildActivity(MyServiceCardActivity.class, new Intent().putExtra("isShiXiao", true)).setup().get();
        ShopSession.await(() -> adapter(expiredList.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 1);

        // The controller is kept so the card screen can be ended after the result page is checked.
        ActivityController<MyOnceCardDetailActivity> controller = Robolectric.buildActivity(MyOnceCardDetailActivity.class,
                new Intent().putExtra("CARD_NO", "C10001901")).setup();
        MyOnceCardDetailActivity card = controller.get();
        ShopSession.await(() -> adapter(card.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 1);
        MyOnceCardDetailBean.CardCanUseServiceBean service = (MyOnceCardDetailBean.CardCanUseServiceBean)
                adapter(card.getWindow().getDecorView(), R.id.recyclerView).getData().get(0);
        // The card's one service shows its uses left as 剩余 8 次.
        assertEquals("剩余 8 次", service.getTimes());
        card.findViewById(R.id.show_code_tv).performClick();
        ShopSession.await(() -> text(card, R.id.code_tv).length() > 0);
        assertEquals("P10001C10001901", text(card, R.id.code_tv));
        // the store uses the code (its own program asks the shop server): the result page follows
        storeUse("P10001C10001901");
        VerifyResultActivity result = next(VerifyResultActivity.class);
        ShopSession.await(() -> "核销成功".equals(text(result, R.id.tv_result)));
        assertEquals(1, adapter(result.getWindow().getDecorView(), R.id.recyclerView).getData().size());
        // Pause, stop and destroy take the card screen through the end of its lifecycle.
        controller.pause().stop().destroy();

        // a use's row opens the service order it was
        UsageRecordActivity uses = open(UsageRecordActivity.class, "CARD_NO", "C10001901");
        RecyclerView rows = uses.findViewById(R.id.recyclerView);
        ShopSession.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // A use's row opens the service order it belongs to, which is complete and named by its
        // service and kind.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServiceOrderDetailActivity order = next(ServiceOrderDetailActivity.class);
        ShopSession.await(() -> "已完成".equals(text(order, R.id.service_status_tv)));
        assertEquals("宠物洗护 小型犬", text(order, R.id.service_name_tv));
    }

    /**
     * Confirms the staff chosen in the picker; the booking button takes a tap again once the
     * main looper has run (its click filter).
     */
    private static void confirmStaff() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Chooses the kind (a service of one kind has it chosen) and books the first time left; the
     * staff are chosen for the customer.
     */
    private Intent book(String serviceId, String kind) throws Exception {
        // The serviceId extra loads the service and its kinds.
        ServiceSubscribeActivity booking = open(ServiceSubscribeActivity.class, "serviceId", serviceId);
        View skus = booking.findViewById(R.id.sku_view);
        ShopSession.await(() -> withText(skus, kind) != null);
        View staff = booking.findViewById(R.id.server_view);
        // Service 801 needs its kind chosen and its staff picked. The first subscribe tap opens
        // the staff picker that confirmStaff accepts, and the second tap books. Other services
        // show the free booking block with the kind already set.
        if ("801".equals(serviceId)) {
            withText(skus, kind).performClick();
            ShopSession.await(() -> staff.getVisibility() == View.VISIBLE);
            booking.findViewById(R.id.subscribe_tv).performClick();
            confirmStaff();
        } else {
            ShopSession.await(() -> booking.findViewById(R.id.free_subscribe_llyt).getVisibility() == View.VISIBLE);
        }
        booking.findViewById(R.id.subscribe_tv).performClick();
        // Returns the submit order page's intent, whose extras carry the booking.
        return StartPath.awaitStarted(ServiceSubmitOrderActivity.class);
    }

    private static <T extends Activity> Intent submit(Intent check, Class<T> next) throws Exception {
        ServiceSubmitOrderActivity submit = Robolectric.buildActivity(ServiceSubmitOrderActivity.class, check).setup().get();
        // Taps the service_submit_order_no_dingjin_order button and returns the intent of the
        // screen it leads to: the payment screen for a paid booking, the success screen for a free
        // one.
        submit.findViewById(R.id.service_submit_order_no_dingjin_order).performClick();
        return StartPath.awaitStarted(next);
    }

    @Test
    public void aBookingLeftUnpaidByAlipayCanBeCancelled() throws Exception {
        Intent check = book("801", "小型犬");
        assertNotNull(check);
        // The staff picked for the customer reach the submit page as a JSON array of staff
        // numbers.
        assertEquals("[\"S01\"]", check.getStringExtra("JsonServicePersionNo"));
        Intent pay = submit(check, ServicePayActivity.class);
        // The order id is kept so the order can be reopened after the payment fails.
        String orderId = pay.getStringExtra("OrderId");
        // Alipay (the first channel; no balance to use) comes back unpaid
        ServicePayActivity payment = Robolectric.buildActivity(ServicePayActivity.class, pay).setup().get();
        ShopSession.await(() -> "应付金额：¥59.00".equals(text(payment, R.id.amount_tv)));
        payment.findViewById(R.id.pay_tv).performClick();
        // The failed payment shows only as a toast, and the order stays unpaid.
        ShopSession.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        ServiceOrderDetailActivity order = open(ServiceOrderDetailActivity.class, "ORDER_ID", orderId);
        // The order waits for payment at 59.00; cancelling turns it to 已取消 and hides the cancel
        // button.
        ShopSession.await(() -> "待付款".equals(text(order, R.id.service_status_tv)));
        assertEquals("¥59.00", text(order, R.id.service_amount_tv));
        order.findViewById(R.id.cancel_tv).performClick();
        ShopSession.await(() -> "已取消".equals(text(order, R.id.service_status_tv)));
        assertEquals(View.GONE, order.findViewById(R.id.cancel_tv).getVisibility());

        MyServiceActivity mine = Robolectric.setupActivity(MyServiceActivity.class);
        // The bookings list then holds four rows.
        ShopSession.await(() -> adapter(mine.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 4);
    }

    @Test
    public void aFreeBookingGivesItsCodeAtOnce() throws Exception {
        // Service 802 with kind 标准 needs no staff and no payment, so submitting goes straight to
        // the success screen.
        Intent success = submit(book("802", "标准"), ServiceSubscribeSuccessActivity.class);
        ServiceSubscribeSuccessActivity done = Robolectric.buildActivity(ServiceSubscribeSuccessActivity.class, success).setup().get();
        RecyclerView codes = done.findViewById(R.id.service_code_rv);
        ShopSession.await(() -> codes.getAdapter().getItemCount() == 1);
        // The name joins the service's name and its kind.
        assertEquals("皮毛检测 标准", text(done, R.id.service_name_tv));
    }

    @Test
    public void anotherBookingOfAServiceWaitingToBePaidIsTurnedDown() throws Exception {
        // The first booking is submitted and left unpaid on the payment screen.
        submit(book("801", "小型犬"), ServicePayActivity.class);
        ServiceSubscribeActivity again = open(ServiceSubscribeActivity.class, "serviceId", "801");
        View skus = again.findViewById(R.id.sku_view);
        ShopSession.await(() -> withText(skus, "大型犬") != null);
        // A different kind of the same service, 大型犬, is chosen, so the refusal below applies to
        // the service and not only to one kind.
        withText(skus, "大型犬").performClick();
        View staff = again.findViewById(R.id.server_view);
        ShopSession.await(() -> staff.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.subscribe_tv).performClick();
        confirmStaff();
        // The second subscribe tap is turned down with a dialog about the unpaid booking; the test
        // waits until the showing dialog holds that text.
        again.findViewById(R.id.subscribe_tv).performClick();
        ShopSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您有一笔该服务的预约待付款，请先处理") != null);
    }

    @Test
    public void aPaidBookingIsRefundedWholeTheWayItWasPaid() throws Exception {
        ServiceRefundActivity refund = open(ServiceRefundActivity.class, "SERVICE_ID", "7003");
        ShopSession.await(() -> text(refund, R.id.refund_total_amount_tv).length() > 0);
        // The refund total equals the original payment of 99.00, since the whole amount goes back
        // the way it was paid.
        assertEquals("¥99.00", text(refund, R.id.refund_total_amount_tv));
        assertEquals("¥99.00", text(refund, R.id.refund_original_money_tv));
        refund.findViewById(R.id.submit_tv).performClick();
        // Submitting the refund finishes the refund screen.
        ShopSession.await(refund::isFinishing);

        ServiceOrderDetailActivity order = open(ServiceOrderDetailActivity.class, "ORDER_ID", "7003");
        ShopSession.await(() -> "退款中".equals(text(order, R.id.service_status_tv)));
        // The order is then 退款中 and offers no further refund.
        assertTrue(order.findViewById(R.id.refund_tv).getVisibility() != View.VISIBLE);
    }

    /**
     * Builds a refund account of the given type and selection; every account gets the same real
     * name.
     */
    private static ServiceRefundInfoBean.ServiceRefundManualBean account(int type, boolean selected, String account) {
        ServiceRefundInfoBean.ServiceRefundManualBean bean = new ServiceRefundInfoBean.ServiceRefundManualBean();
        bean.setAccountType(type);
        bean.setSelected(selected);
        bean.setAccount(account);
        bean.setRealName("张三");
        return bean;
    }

    @Test
    public void aRefundToAnAccountTakesTheBankUnlessAlipayIsMarked() throws Exception {
        ServiceRefundActivity refund = open(ServiceRefundActivity.class, "SERVICE_ID", "7003");
        ShopSession.await(() -> text(refund, R.id.refund_total_amount_tv).length() > 0);
        RefundMethodView methods = refund.findViewById(R.id.refund_method_view);
        ServiceRefundInfoBean info = new ServiceRefundInfoBean();
        ServiceRefundInfoBean.ServiceRefundMethodBean toAccount = new ServiceRefundInfoBean.ServiceRefundMethodBean();
        toAccount.setRefundMethod(1);
        toAccount.setManualAccountList(Arrays.asList(account(0, false, "pay@example.com"), account(1, false, "6222000011112222")));
        info.setRefundMethodList(Arrays.asList(toAccount));
        // setData reads the refund methods; with neither account marked selected, the type 1
        // account is chosen.
        methods.setData(info);
        assertEquals("1", methods.getRefundMethod());
        assertEquals("1", methods.getAccountType());
        assertEquals("6222000011112222", methods.getAccount());

        // Once the type 0 account is marked selected, that account is chosen instead.
        toAccount.setManualAccountList(Arrays.asList(account(0, true, "pay@example.com"), account(1, false, "6222000011112222")));
        methods.setData(info);
        assertEquals("0", methods.getAccountType());
        assertEquals("pay@example.com", methods.getAccount());
    }
}
