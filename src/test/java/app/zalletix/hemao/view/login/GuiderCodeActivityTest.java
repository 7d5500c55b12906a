/*
 * Checks, under Robolectric, that typing an invite code on the guider-code screen's keyboard leads
 * through the join screen to the main screen and binds the user to guider 502. A ShopSession is
 * opened in setUp and stopped in tearDown around the test. StartPath.awaitStarted hands back each
 * intent the app started, and the test builds that intent into the next activity itself, so the
 * screens run in the order a user meets them.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import com.sylarix.androidframe.common.text.encode.PasswordEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A customer without a guider enters a guider's invite code and joins that guider's store. */
@RunWith(RobolectricTestRunner.class)
public class GuiderCodeActivityTest {

    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void inviteCodeJoinsItsGuider() throws Exception {
        GuiderCodeActivity codeScreen = Robolectric.setupActivity(GuiderCodeActivity.class);
        // The listener is fetched by reflection from the KeyboardView, and each character is fed
        // as its own key code, so the screen gets the same onKey calls that tapping each key would
        // make.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(
                codeScreen.findViewById(R.id.keyboard_view), "getOnKeyboardActionListener");
        for (char c : "G00502".toCharArray()) {
            keys.onKey(c, new int[]{c});
        }
        Intent join = StartPath.awaitStarted(BrandJoinActivity.class);
        BrandJoinActivity joinScreen = Robolectric.buildActivity(BrandJoinActivity.class, join).setup().get();
        joinScreen.findViewById(R.id.join_btn).performClick();
        assertNotNull(StartPath.awaitStarted(MainActivity.class));
        // Only AppConfig is read here; the login below reads the binding back from the server.
        assertEquals(502, AppConfig.getUser().getGuiderId());
        assertTrue(codeScreen.isFinishing());
        ShopSession.Reply login = new ShopSession.Reply();
        // Logging in again with the same mobile and password returns guiderId as the string "502",
        // which shows the binding was kept outside the app too.
        ApiClient.getInstance().loginByAccount("", "13800000001", 1, PasswordEncoder.encode("123456"), "", "", "", login);
        assertEquals("502", login.await().getResultString("guiderId"));
    }
}
