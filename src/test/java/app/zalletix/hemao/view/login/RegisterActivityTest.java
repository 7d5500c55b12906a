/*
 * Runs registration against a ShopServer started for each test. A new mobile gets a verify code,
 * sets a password, registers and is sent on to the invite-code screen, then logs in with that
 * password. A mobile that already has an account is offered the login instead. Each step waits on
 * a visible sign, such as the verify button's label changing, a toast, a dialog or a started
 * intent, because the requests are answered asynchronously.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.view.ShopSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
    }

    @After
    public void tearDown() {
        ShopSession.dropReplies();
        server.stop();
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_cet)).setText("13900000002");
        register.findViewById(R.id.verify_btn).performClick();
        Button verify = (Button) register.findViewById(R.id.verify_btn);
        // The test goes on only once the verify button no longer shows its first label, the sign
        // that the code request has been handled.
        StartPath.await(() -> !"获取验证码".equals(verify.getText().toString()));
        ((EditText) register.findViewById(R.id.verify_cet)).setText("246810");
        register.findViewById(R.id.next_btn).performClick();
        ((EditText) register.findViewById(R.id.psw_cet)).setText("abc123");
        // as a user: the looper runs between clicks (butterknife's debounce) and the button's click filter lapses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        register.findViewById(R.id.confirm_btn).performClick();
        StartPath.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // registered without an inviter's code: the invite code comes next
        assertEquals("246810", StartPath.awaitStarted(GuiderCodeActivity.class).getStringExtra("verifyCode"));

        // The stored user is cleared first, so a customer id above zero can come only from this
        // login.
        AppConfig.clearUser();
        LoginByAccountsActivity login = Robolectric.setupActivity(LoginByAccountsActivity.class);
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13900000002");
        ((EditText) login.findViewById(R.id.password_et)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        StartPath.await(() -> AppConfig.getUser().getCustomerId() > 0);
        assertEquals("13900000002", AppConfig.getUser().getMobile());
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberNumberIsOfferedTheLogin() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_cet)).setText("13800000001");
        register.findViewById(R.id.verify_btn).performClick();
        // For a mobile that already has an account the verify click shows a dialog. Confirming it
        // opens the login with the mobile as an extra and finishes the register screen.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent login = StartPath.awaitStarted(LoginActivity.class);
        assertEquals("13800000001", login.getStringExtra("mobile"));
        assertTrue(register.isFinishing());
    }
}
