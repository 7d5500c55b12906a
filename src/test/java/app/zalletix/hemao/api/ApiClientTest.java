/*
 * Runs ApiClient calls against a ShopServer started for each test, with AppConfig pointed at it
 * and no signed-in user. Each call gets a Reply, which records the response whether it succeeds or
 * fails; Reply.await runs the main looper until that response arrives. Tests that need a user call
 * signIn first, so the user's customer id and token sit in AppConfig.currentUser.
 */
package app.zalletix.hemao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.remote.impl.OrderRequestAdapter;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.view.ShopSession;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls go through ApiClient, Volley and the shop server's stand-in back to their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5";

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, with its url written into AppConfig.apiUrl so that every
        // ApiClient call reaches it.
        server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
        // Cleared so that no user or token carries over from an earlier test.
        AppConfig.currentUser = null;
    }

    @After
    public void tearDown() {
        ShopSession.dropReplies();
        server.stop();
    }

    @Test
    public void orderCancelledThroughTheOrderAdapterLeavesTheList() throws Exception {
        signIn();
        Map<String, String> buy = new HashMap<>();
        // Buys two of sku 100302 of item 1003; the reply carries the new order's id.
        buy.put("ItemId", "1003");
        buy.put("SkuId", "100302");
        buy.put("ItemCount", "2");
        Reply bought = new Reply();
        ApiClient.getInstance().checkBuyNow(buy, bought);
        String orderId = bought.await().getResultString("orderId");

        Reply cancelled = new Reply();
        new OrderRequestAdapter().requestOrderAction(orderId, "cancel", "customer", "不想要了", "", cancelled);
        // The cancel goes through the order adapter rather than ApiClient; 000 is the success code
        // in every test here.
        assertEquals("000", cancelled.await().getCode());

        Reply unpaid = new Reply();
        ApiClient.getInstance().getOrderList(AppConfig.currentUser.getCustomerId(), 1, 50, 1, "0", unpaid);
        // With the fourth argument set to 1, the order's id must not appear anywhere in the raw
        // result text.
        assertEquals(-1, unpaid.await().getResult().indexOf("\"orderId\":\"" + orderId + "\""));
        Reply all = new Reply();
        ApiClient.getInstance().getOrderList(AppConfig.currentUser.getCustomerId(), 1, 50, 0, "0", all);
        JSONObject order = all.await().getResultJson().getJSONArray("orderList").getJSONObject(0);
        assertEquals(orderId, order.getString("orderId"));
        // With 0, the order comes first and its status is 2, the code OrderStatusHelperTest shows
        // as cancelled.
        assertEquals("2", order.getString("orderStatus"));
    }

    @Test
    public void loginChecksThePasswordAndRegistrationAddsAnAccount() throws Exception {
        assertEquals("000", login(MOBILE, PASSWORD).getCode());
        // A wrong password and an empty one fail with different messages: the first with the
        // account-or-password error, the second with a missing password parameter.
        assertEquals("账号或密码错误", login(MOBILE, "0").getMessage());
        assertEquals("缺少参数: password", login(MOBILE, "").getMessage());

        // The new number cannot log in before registering, which shows the account does not exist
        // yet.
        assertEquals("账号或密码错误", login("13900000009", "x1").getMessage());
        Reply sent = new Reply();
        ApiClient.getInstance().sendVerifyCode("13900000009", 0, "1", "", sent);
        // The reply is only waited for, not checked; the registration below must still succeed
        // with the code 246810.
        sent.await();
        Reply registered = new Reply();
        ApiClient.getInstance().register("", "13900000009", 0, "x1", "1", "246810", "", registered);
        assertEquals("000", registered.await().getCode());
        assertEquals("000", login("13900000009", "x1").getCode());
    }

    @Test
    public void cartAddShowsInTheCartAndListsArePaged() throws Exception {
        signIn();
        Reply added = new Reply();
        ApiClient.getInstance().addShopCart("", "1001", "100102", "1", "3", added);
        // Adds 3 of sku 100102 of item 1001, and the reply's num must equal the 3 added.
        assertEquals(3, added.await().getInt("num"));
        Reply cart = new Reply();
        ApiClient.getInstance().getShopCart(String.valueOf(AppConfig.currentUser.getCustomerId()), cart);
        // The line sits three levels deep: the first cart group, its first activity group, then
        // its first item.
        JSONObject line = cart.await().getResultJson().getJSONArray("shoppingCartList").getJSONObject(0)
                .getJSONArray("cartActivityItemList").getJSONObject(0).getJSONArray("cartItemList").getJSONObject(0);
        assertEquals("100102", line.getString("skuId"));
        assertEquals(3, line.getInt("itemNum"));

        Reply page = new Reply();
        // Page number and page size are both 3. With 7 items the pages hold 3, 3 and 1, so this
        // last page has one.
        ApiClient.getInstance().getItemList("", "", 3, 3, 0, 0, "", 0, page);
        ApiResponse last = page.await();
        assertEquals(7, last.getTotal());
        assertEquals(1, last.getResultJson().getJSONArray("itemList").length());
    }

    @Test
    public void unknownMethodFails() throws Exception {
        // A raw POST bypasses ApiClient to send a method name the server does not know.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url()).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("method=noSuchCall".getBytes(StandardCharsets.UTF_8));
        }
        // The start-of-input delimiter makes next() read the whole body as one token.
        String body = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The error code is read from the capitalised Code key of the raw reply.
        assertEquals("001", new JSONObject(body).getString("Code"));
    }

    private ApiResponse login(String mobile, String password) throws Exception {
        Reply reply = new Reply();
        ApiClient.getInstance().loginByAccount("", mobile, 1, password, "", "", "", reply);
        return reply.await();
    }

    /**
     * Logs the seeded account in; later calls carry its token.
     */
    private void signIn() throws Exception {
        ApiResponse user = login(MOBILE, PASSWORD);
        // A fresh UserBean holding only the id and token that the login reply gave.
        AppConfig.currentUser = new UserBean();
        AppConfig.currentUser.setCustomerId(user.getInt("customerId"));
        AppConfig.currentUser.setUserToken(user.getResultString("userToken"));
    }

    /**
     * Keeps the reply, success or failure, for await.
     */
    private static class Reply extends BaseApiRequest {
        /**
         * Both outcomes land in this one field, so a test checks the code or message rather than
         * which handler ran.
         */
        private ApiResponse response;

        Reply() {
            super(RuntimeEnvironment.getApplication(), false, false);
        }

        @Override
        public void handleSuccess(ApiResponse response) {
            this.response = response;
        }

        @Override
        public void handleFailure(ApiResponse response) {
            this.response = response;
        }

        @Override
        public void onState(int state) {
        }

        ApiResponse await() throws InterruptedException {
            // Idles the main looper every 5 ms for up to ten seconds, since the reply's callback
            // is posted there; a missing reply fails the test with "no reply".
            for (long end = System.currentTimeMillis() + 10000; response == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("no reply", response != null);
            return response;
        }
    }
}
