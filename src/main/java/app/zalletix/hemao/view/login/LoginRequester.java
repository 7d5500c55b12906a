/*
 * Turns a login reply into a stored session and picks the next screen. login parses the reply,
 * saves the user, connects the chat, sets up customer service and reports through LoginCallback.
 * The code that onLoginSuccess receives, RESULT_HOME or RESULT_NO_GUIDER, is the one
 * handleLoginResult expects. handleLoginResult starts the next screen, broadcasts the close action
 * that LoginActivity waits for and finishes the calling activity. Both methods are static and keep
 * no state of their own.
 */
package app.zalletix.hemao.view.login;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.RongTokenBean;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.MainActivity;

import com.sylarix.androidframe.utils.json.JsonParser2;

import org.json.JSONObject;

/**
 * The last step of every login: the customer of the server's login reply is stored as the
 * current user, connected to the chat and set up for customer service, then handleLoginResult
 * leads to the main screen, or to the invite code screen while the customer has no guider yet.
 */
public class LoginRequester {

    public static final int RESULT_HOME = 1;
    public static final int RESULT_NO_GUIDER = 2;

    public interface LoginCallback {
        void onLoginSuccess(int result);

        void onLoginFail();
    }

    /**
     * @param openId   a third-party account's id; the account logins pass a blank one
     * @param response the server's whole login reply, its customer under "Result"
     */
    public static void login(LoginCallback callback, String openId, JSONObject response, String mobile, String password) {
        // A null reply and a Result that parses to null both end in onLoginFail. A parsed user
        // whose customerId is 0 or below also counts as failed, so nothing is saved or connected
        // for it.
        UserBean user = response == null ? null
                : JsonParser2.getInstance().fromJson(response.optString("Result"), UserBean.class);
        if (user == null || user.getCustomerId() <= 0) {
            callback.onLoginFail();
            return;
        }
        // Mobile and password come from the caller, not from the reply, and are set before
        // saveUser so that the stored user carries them.
        user.setMobile(mobile);
        user.setPassword(password);
        AppConfig.saveUser(user);
        // the chat's token and key come in the same reply
        RongManager.getInstance().connect(JsonParser2.getInstance().fromJson(response.optString("Result"), RongTokenBean.class));
        // customer service for the customer now logged in, with the shop's Udesk account
        LdyUdeskHelper.getInstance().init(App.getInstance(), AppConfig2.getUdeskDomain(),
                AppConfig2.getUdeskAppKey(), AppConfig2.getUdeskAppId());
        // Example: guiderId 5 gives RESULT_HOME (1); guiderId 0 gives RESULT_NO_GUIDER (2).
        callback.onLoginSuccess(user.getGuiderId() > 0 ? RESULT_HOME : RESULT_NO_GUIDER);
    }

    /** Opens the screen that follows a login and closes the login screens. */
    public static void handleLoginResult(int result, Activity activity, int type, String verifyCode) {
        // Any result other than RESULT_HOME, not only RESULT_NO_GUIDER, opens GuiderCodeActivity
        // with the caller's type and verifyCode.
        if (result == RESULT_HOME) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            Intent intent = new Intent(activity, GuiderCodeActivity.class);
            intent.putExtra("Type", type);
            intent.putExtra("verifyCode", verifyCode);
            activity.startActivity(intent);
        }
        // Sent after the next screen has been started, so LoginActivity, still open below,
        // finishes too; then the calling screen closes itself.
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.finish();
    }
}
