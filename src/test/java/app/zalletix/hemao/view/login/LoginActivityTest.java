/*
 * Checks that a reply carrying code 666 ends on the login screen showing that reply's message. No
 * server or session is set up: a Reply is fed the JSON object directly, the started intent is
 * built into a LoginActivity, and its message view must be visible with the reply's text.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.view.ShopSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loggedOutReplyOpensTheLoginWithItsMessage() throws Exception {
        // a reply of code 666 broadcasts the logout; the App's receiver opens the login screen
        new ShopSession.Reply().onSuccess(new JSONObject("{\"Code\":\"666\",\"Message\":\"账号已在其他设备登录\",\"Result\":\"\"}"));
        Intent next = StartPath.awaitStarted(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView msg = (TextView) login.findViewById(R.id.login_msg_tv);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("账号已在其他设备登录", msg.getText().toString());
    }
}
