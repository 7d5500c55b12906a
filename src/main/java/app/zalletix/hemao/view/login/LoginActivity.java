/*
 * Shows the login entry and leads from it to the account login or the registration. initView wires
 * the two buttons, registers for the close action and shows the message of the intent that opened
 * the screen. onNewIntentReceived calls showMessage again with getIntent(). The screen stays open
 * under the login and registration screens until ACTION_CLOSE_LOGIN_TAOBAO arrives, which
 * LoginRequester.handleLoginResult sends once a login has gone through.
 */
package app.zalletix.hemao.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The login entry, opened after the guide, when no customer is logged in and on a logout (extra
 * "flag" 1 with the logout's "msg"): shows that message and leads to the account login and to
 * the registration. A finished login closes it with ACTION_CLOSE_LOGIN_TAOBAO.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView msgTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_entry;
    }

    @Override
    protected void initView() {
        msgTv = (TextView) findViewById(R.id.login_msg_tv);
        findViewById(R.id.login_account_btn).setOnClickListener(this);
        findViewById(R.id.login_register_btn).setOnClickListener(this);
        // Registered during setup, so a broadcast from any later login step can close this screen;
        // the action is checked again in onBroadcastReceived.
        registerBroadcast(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        showMessage(getIntent());
    }

    @Override
    protected void onNewIntentReceived() {
        showMessage(getIntent());
    }

    /**
     * The message shows in msgTv and as a toast only when flag is 1 and msg is not empty. Any
     * other intent, for example flag 0, or flag 1 with an empty msg, hides msgTv, so an earlier
     * message does not stay after a new intent.
     */
    private void showMessage(Intent intent) {
        String msg = intent.getStringExtra("msg");
        if (intent.getIntExtra("flag", 0) == 1 && !StringUtil.isEmpty(msg)) {
            msgTv.setText(msg);
            msgTv.setVisibility(View.VISIBLE);
            showToast(msg);
        } else {
            msgTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_account_btn) {
            // A number from the registration's "already a member" dialog fills the login form.
            Intent intent = new Intent(this, LoginByAccountsActivity.class);
            intent.putExtra("mobeil", getIntent().getStringExtra("mobile"));
            // fromRegister defaults to 0 when this screen's intent lacks it, and is passed on
            // unchanged.
            intent.putExtra("fromRegister", getIntent().getIntExtra("fromRegister", 0));
            startActivity(intent);
        } else if (v.getId() == R.id.login_register_btn) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Only the close action finishes the screen; any other action that reaches here is
        // ignored.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }
}
