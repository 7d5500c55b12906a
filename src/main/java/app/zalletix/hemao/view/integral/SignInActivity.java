/*
 * Shows the sign-in state from one request made at startup, and sends the sign-in when the button
 * is pressed. Both replies go through bind, so the screen shows the day count, point total and
 * button state of the latest reply. Once a reply marks today as signed, the button is turned off,
 * and this screen cannot send a second sign-in.
 */
package app.zalletix.hemao.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONObject;

/**
 * The daily sign-in: how many days in a row the user signed in and the points held; signing in
 * once a day earns points.
 */
public class SignInActivity extends BaseActivity {

    private TextView signDaysTv;
    private TextView integralTv;
    private Button signInBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("每日签到");
        signDaysTv = (TextView) findViewById(R.id.tv_sign_days);
        integralTv = (TextView) findViewById(R.id.tv_integral_num);
        signInBtn = (Button) findViewById(R.id.btn_sign_in);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        ApiClient.getInstance().getSignInInfo(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                bind(response.getResultJson());
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void signIn() {
        ApiClient.getInstance().signIn(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The sign-in reply is handed to bind as well, so it is read for the same fields
                // as the info reply, plus addIntegral.
                JSONObject result = response.getResultJson();
                // addIntegral reads as 0 if it is missing, and the toast then reports 0 points
                // earned.
                showToast("签到成功，获得" + result.optInt("addIntegral") + "积分");
                bind(result);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void bind(JSONObject info) {
        // signDays reads as 0 when it is absent.
        signDaysTv.setText("已连续签到" + info.optInt("signDays") + "天");
        integralTv.setText(info.optString("integral", "0"));
        // Only an isSignIn of exactly 1 counts as signed; a missing or other value leaves the
        // button enabled and labelled for signing in.
        boolean signed = info.optInt("isSignIn") == 1;
        signInBtn.setEnabled(!signed);
        signInBtn.setText(signed ? "今日已签到" : "签到");
    }
}
