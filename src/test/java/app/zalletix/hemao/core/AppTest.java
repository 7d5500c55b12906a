/*
 * Checks under Robolectric that AppConfig.logout clears the stored chat token and starts
 * LoginActivity with flag 1. It also checks that the login screen shows the given message in its
 * message view.
 */
package app.zalletix.hemao.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.utils.PreferencesUtil;
import app.zalletix.hemao.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void logoutBroadcastOpensLoginWithItsMessage() {
        App app = (App) RuntimeEnvironment.getApplication();
        // the chat's token of the session, its SDK never started in this process
        PreferencesUtil.setRongToken("ldy_10001");
        AppConfig.logout(app, "账号已在其他设备登录");
        // Runs the work that logout posted to the main looper before the token and the started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferencesUtil.getRongToken());

        Intent started = shadowOf(app).getNextStartedActivity();
        // Other activities may be started before the login screen, so the queue is walked until
        // LoginActivity turns up. If it never does, started is null and the next line fails.
        while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(1, started.getIntExtra("flag", 0));
        // The intent that logout started is used to build a real LoginActivity, so the message
        // check goes through that screen's own handling of its extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        TextView msg = (TextView) login.findViewById(R.id.login_msg_tv);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("账号已在其他设备登录", msg.getText().toString());
    }
}
