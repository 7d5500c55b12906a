/*
 * Drives the mobile-and-password login screen against a ShopServer started for each test, whose
 * url is put in AppConfig.apiUrl before the activity is set up. The login helper fills both fields
 * and clicks the login button. One test follows a seeded account to the main screen and the chat
 * connection; the other checks the toasts for an empty and for a wrong password. tearDown drops
 * pending replies before it stops the server.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.utils.PreferencesUtil;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginByAccountsActivityTest {

    private ShopServer server;
    private LoginByAccountsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
        activity = Robolectric.setupActivity(LoginByAccountsActivity.class);
    }

    @After
    public void tearDown() {
        ShopSession.dropReplies();
        server.stop();
    }

    private void login(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.phone_cet)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        ((Button) activity.findViewById(R.id.login_btn)).performClick();
    }

    @Test
    public void seededAccountLogsInToTheMainScreen() throws Exception {
        login("13800000001", "123456");
        assertNotNull(StartPath.awaitStarted(MainActivity.class));
        assertEquals("13800000001", AppConfig.getUser().getMobile());
        // the chat connects with the token of the login's reply
        assertEquals("ldy_10001", PreferencesUtil.getRongToken());
        // The chat connects after the login, so the test waits until it reports connected before
        // asserting.
        StartPath.await(() -> RongManager.getInstance().isConnected());
        assertTrue(RongManager.getInstance().isConnected());
    }

    @Test
    public void emptyOrWrongPasswordShowsTheMessage() throws Exception {
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // past the button's guard against a fast second click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login("13800000001", "654321");
        // The wrong password needs a server reply, so the test waits until the toast is no longer
        // the empty-password one; otherwise the assert could read the earlier toast.
        StartPath.await(() -> !"请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
