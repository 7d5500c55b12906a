/*
 * Starts a ShopServer, points AppConfig at it, and signs the seeded customer in through the real
 * ApiClient and LoginRequester, so every test begins with a saved customer and store. Each request
 * helper makes one ApiClient call with a Reply and blocks on it by running the main looper, where
 * the replies are delivered. stop must be called after each test: it cancels the client's queued
 * calls and then stops the server.
 */
package app.zalletix.hemao.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.view.login.LoginRequester;

import com.android.volley.RequestQueue;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * The shop server's stand-in with the seeded customer signed in, for the cart and order tests.
 */
public class ShopSession {

    public final ShopServer server;

    public ShopSession() throws Exception {
        // Started on port 0, and the client is pointed at whatever url() reports, so the tests
        // never depend on a fixed port.
        server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
        // Clears any customer left over from an earlier test, so the login below is the only
        // source of the current user.
        AppConfig.currentUser = null;
        Reply login = new Reply();
        // Only queues the call; the reply is collected by login.await() below, which must run
        // before LoginRequester can use its data.
        ApiClient.getInstance().loginByAccount("", "13800000001", 1, "e10adc3949ba59abbe56e057f20f883e", "", "", "", login);
        // saved as a login screen saves it (the screens read the store and the customer from the
        // database), the chat connected with the reply's token
        LoginRequester.login(new LoginRequester.LoginCallback() {
            // Both callbacks are empty: the constructor neither waits for nor checks the outcome
            // of saving the login.
            @Override
            public void onLoginSuccess(int result) {
            }

            @Override
            public void onLoginFail() {
            }
        }, " ", login.await().getData(), "13800000001", "123456");
    }

    public ApiResponse addToCart(String itemId, String skuId, int count) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("skuId", skuId);
        // Counts are sent as strings, like every other parameter of these calls.
        params.put("itemCount", String.valueOf(count));
        Reply reply = new Reply();
        ApiClient.getInstance().addToCart(params, reply);
        return reply.await();
    }

    /** An unpaid order of the goods, bought now (checkBuyNow). */
    public ApiResponse buyNow(String itemId, String skuId, int count) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("skuId", skuId);
        params.put("itemCount", String.valueOf(count));
        Reply reply = new Reply();
        ApiClient.getInstance().checkBuyNow(params, reply);
        return reply.await();
    }

    public ApiResponse orders(int orderType) throws Exception {
        Reply reply = new Reply();
        // First page, 20 orders of the given type for the signed-in customer.
        ApiClient.getInstance().getOrderList(AppConfig.getCustomerId(), 1, 20, orderType, "0", reply);
        return reply.await();
    }

    public void stop() {
        // Replies are dropped before the server stops, so that a queued request cannot fail
        // against the closed server and reach a later test.
        dropReplies();
        server.stop();
    }

    /** Cancels the client's calls: the client outlives the test, and a reply still on its way would be shown in the next test. */
    public static void dropReplies() {
        try {
            // The queue is a private field of ApiClient and is read by reflection; if the field is
            // renamed, every stop() throws IllegalStateException.
            Field queue = ApiClient.class.getDeclaredField("queue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(ApiClient.getInstance());
            if (requests != null) {
                // The filter accepts every request, so all of them are cancelled whatever their
                // tag.
                requests.cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (at most ten seconds).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, and the loop ends without idling once it
        // holds. Each round runs all main-looper work that is due and then sleeps 5 ms, so network
        // threads can post their replies.
        for (long end = System.currentTimeMillis() + 10000; !condition.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked once more after the loop, so a condition that became true right at the deadline
        // still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /**
     * Keeps a call's reply, success or failure.
     */
    public static class Reply extends BaseApiRequest {
        /**
         * Stays null until a callback runs; both callbacks store the response, so await returns
         * failures as well as successes.
         */
        private ApiResponse response;

        public Reply() {
            // Built on the application context, so a Reply can be made before any activity exists.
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

        public ApiResponse await() throws Exception {
            // Returns the first response stored, so each Reply serves a single call.
            ShopSession.await(() -> response != null);
            return response;
        }
    }
}
