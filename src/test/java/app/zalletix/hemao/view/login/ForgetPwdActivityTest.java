/*
 * Walks the forgotten-password flow against a ShopServer started for each test. The flow requests
 * a code, types it, moves on, types a new password and confirms, which lands on MainActivity
 * logged in as the phone number passed in. A direct login through ApiClient then checks that the
 * server accepts the new password. AppConfig.apiUrl must point at the server before the activity
 * is built, because the screen's requests go to that address.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import com.sylarix.androidframe.common.text.encode.PasswordEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        // Set before any activity is built, so every request in the test goes to this server.
        AppConfig.apiUrl = server.url();
    }

    @After
    public void tearDown() {
        ShopSession.dropReplies();
        server.stop();
    }

    @Test
    public void resetPasswordLogsInAndTheNewOneHolds() throws Exception {
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("telNo", "13800000001")).setup().get();
        Button verify = (Button) reset.findViewById(R.id.verify_btn);
        verify.performClick();
        // The button's text changes from "获取验证码" once the code request has gone through.
        StartPath.await(() -> !"获取验证码".equals(verify.getText().toString()));
        ((EditText) reset.findViewById(R.id.verify_cet)).setText("246810");
        // Advances the main looper clock 600 ms so that tasks posted with a delay after the typing
        // run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        reset.findViewById(R.id.next_btn).performClick();
        ((EditText) reset.findViewById(R.id.psw_cet)).setText("abc999");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        reset.findViewById(R.id.confirm_btn).performClick();

        // Confirming the new password opens MainActivity, with the change toast shown and the
        // stored user set to the phone number.
        assertNotNull(StartPath.awaitStarted(MainActivity.class));
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", AppConfig.getUser().getMobile());
        ShopSession.Reply login = new ShopSession.Reply();
        // Logs in directly with the new password passed through PasswordEncoder.encode; a reply
        // carrying the mobile shows the server accepted it.
        ApiClient.getInstance().loginByAccount("", "13800000001", 1, PasswordEncoder.encode("abc999"), "", "", "", login);
        assertEquals("13800000001", login.await().getResultString("mobile"));
    }
}
