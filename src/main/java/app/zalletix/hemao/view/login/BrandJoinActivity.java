/*
 * Reads the guider from the intent in initView, shows it, and sends the bind request when the join
 * button is pressed. On success, the stored user is updated before the close broadcast and the
 * login hand-off, so whatever runs next sees the new guider and business ids. The Type and
 * verifyCode extras of the starting intent are passed on unchanged to LoginRequester.
 */
package app.zalletix.hemao.view.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.login.GuideBean;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Joins the logged-in customer to the guider of an invite code (extra "EXTRA_GUIDE_MESSAGE"):
 * shows the guider and, on join, binds it on the server, stores it with the user, closes the
 * invite code screen and goes on as after a login.
 */
public class BrandJoinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView and read again in onClick and its reply, so the request and the stored user
     * carry the same guider.
     */
    private GuideBean guide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_join;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "加入");
        guide = (GuideBean) getIntent().getSerializableExtra("EXTRA_GUIDE_MESSAGE");
        ((TextView) findViewById(R.id.guider_nick_tv)).setText(guide.getGuiderNick());
        ((TextView) findViewById(R.id.guider_code_tv)).setText(guide.getGuiderCode());
        findViewById(R.id.join_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The mobile number is taken from the stored user rather than from the guider.
        ApiClient.getInstance().bindGuider(String.valueOf(guide.getGuiderId()), guide.getGuiderCode(), "",
                AppConfig.getUser().getMobile(), new BaseApiRequest(this, true) {
                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) {
                        // The user is read again from AppConfig when the reply arrives, then
                        // changed and saved back.
                        UserBean user = AppConfig.getUser();
                        user.setGuiderId(String.valueOf(guide.getGuiderId()));
                        user.setBusinessId(guide.getBusinessId());
                        AppConfig.saveUser(user);
                        // Sent by action name only, so every receiver registered for that action
                        // gets it.
                        sendBroadcast(new Intent("ACTION_CLOSE_GUIDER_CODE"));
                        // Type defaults to 0 when the starting intent lacks it.
                        LoginRequester.handleLoginResult(LoginRequester.RESULT_HOME, BrandJoinActivity.this,
                                getIntent().getIntExtra("Type", 0), getIntent().getStringExtra("verifyCode"));
                    }
                });
    }
}
