/*
 * Runs a phone-number-and-password login screen. initView fills the tip text and phone number from
 * the intent extras and decides whether to show the country picker. updateCountryCode and
 * onActivityResult keep countryCode and the phone length limit in step with the chosen area.
 * submitLogin checks the input and hands the encoded password to the presenter. The presenter
 * reports back through showErrorResult, which either starts a second login with the returned JSON
 * or re-enables the login button. A close broadcast, back handling and page statistics complete
 * the activity's lifecycle.
 */
package app.zalletix.hemao.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CountryChangedEvent;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AreaCodeUtils;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.encode.PasswordEncoder;
import com.sylarix.androidframe.common.watcher.TextChangedWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 账号密码登录页面
 */

public class LoginByAccountsActivity extends BaseActivity2 implements WelcomeContract.WelcomeView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.show_password_iv)
    ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView blankPasswordIv;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.policy_tv)
    TextView policyTv;

    /**
     * Empty for area code 86 and also when the picker is hidden; otherwise it holds the picked
     * code without the plus sign. It is passed to the presenter's login call.
     */
    private String countryCode;
    private boolean overseas;
    /**
     * Shared by the login button and the keyboard Go action, so a press from either source can
     * block a quick second press from the other.
     */
    private ClickFilter submitGuard;

    public LoginByAccountsActivity() {
        this.countryCode = "";
        this.overseas = false;
        this.submitGuard = new ClickFilter();
    }

    /**
     * submitLogin casts getPresenter() to ForgetPwdPresenter, so the presenter created here must
     * keep that type or the cast will fail.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    @NonNull
    public ForgetPwdPresenter buildPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setupToolbar() {
        this.getToolbarHelper().initToolbar(this.toolbar, true);
    }

    /**
     * The close-action filter is registered first, so the broadcast handled in onBroadcastReceived
     * can finish this screen from the moment the view is set up.
     */
    @Override
    protected void initView() {
        this.registerBroadcast(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        this.setupToolbar();
        this.setToolbarTitle(this.toolbar, "账号密码登录");
        this.initIntentData();
        // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the next
        // call switches it back on.
        this.protocolTv.getPaint().setFlags(8);
        this.protocolTv.getPaint().setAntiAlias(true);
        this.protocolTv.setText("\u300a" + AppConfig2.getProtocolName() + "\u300b");

        this.policyTv.getPaint().setFlags(8);
        this.policyTv.getPaint().setAntiAlias(true);
        this.policyTv.setText("\u300a隐私政策\u300b");

        this.passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action triggers a login. Returning false lets the editor's default
                // handling still run.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    LoginByAccountsActivity.this.submitLogin();
                }
                return false;
            }
        });
        this.passwordEt.addTextChangedListener(new TextChangedWatcher(this.passwordEt, this));
        String showAreaModule = AppConfig2.getAreaModuleFlag(LoginByAccountsActivity.this);
        // The picker appears only when the flag is exactly "1"; when the picker is hidden,
        // countryCode keeps its empty default.
        if (StringUtil.isEmpty(showAreaModule) || !showAreaModule.equals("1")) {
            this.choiceCountryRl.setVisibility(View.GONE);
        } else {
            choiceCountryRl.setVisibility(View.VISIBLE);
            updateCountryCode();
        }
    }

    /**
     * Prefills the phone field from the "mobeil" extra and puts the cursor after the last digit.
     * The tip appears only when fromRegister is 1; any other value clears it.
     */
    private void initIntentData() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }

        String mobile = intent.getStringExtra("mobeil");
        if (!StringUtil.isEmpty(mobile)) {
            phoneCet.setText(mobile);
            phoneCet.setSelection(mobile.length());
        }

        if (intent.getIntExtra("fromRegister", 0) == 1) {
            this.tipTv.setText("*如您通过网页或" + AppConfig2.getAppName(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
        } else {
            this.tipTv.setText("");
        }
    }

    /**
     * countryInfo[0] is the area code and countryInfo[1] the country name. For "44", countryCode
     * becomes "44", phone input is capped at 20 characters and the label reads "+44". For "86",
     * countryCode is "", the cap is 11 and the label still shows "+86".
     */
    private void updateCountryCode() {
        String[] countryInfo = AreaCodeUtils.getCountryInfo(this, true);
        if ("86".equals(countryInfo[0])) {
            this.countryCode = "";
            this.overseas = false;
            this.phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            this.countryCode = countryInfo[0];
            this.overseas = true;
            this.phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        this.countryCodeTv.setText("+" + countryInfo[0]);
        this.countryNameTv.setText(countryInfo[1]);
    }

    /**
     * The checks run in order: the click guard, then an empty phone, a failed
     * PhoneUtils.isValidPhone and an empty password. Each failure shows a toast and returns before
     * the presenter is called. Both inputs are trimmed first, so a password of only spaces counts
     * as empty.
     */
    private void submitLogin() {
        if (this.submitGuard.isFastClick()) {
            return;
        }

        String mobile = this.phoneCet.getText().toString().trim();
        String password = this.passwordEt.getText().toString().trim();

        if (StringUtil.isEmpty(mobile)) {
            this.showToast("请输入手机号码");
            return;
        }

        if (!PhoneUtils.isValidPhone(mobile)) {
            this.showToast("手机号码不正确");
            return;
        }

        // Only the encoded password goes to the presenter, together with the client id and
        // countryCode, which is "" for mainland numbers.
        if (StringUtil.isEmpty(password)) {
            this.showToast("请输入密码");
        } else {
            ((ForgetPwdPresenter) this.getPresenter()).login("", mobile, 1, PasswordEncoder.encode(password), AppConfig.getClientId(), null, countryCode);
        }
    }

    /**
     * Reads the phone and password again when the presenter's response arrives, so it uses
     * whatever the fields hold at that moment and sends the raw trimmed password. On success,
     * LoginRequester.handleLoginResult decides where to go next; on failure, only the login button
     * is re-enabled.
     */
    private void loginWithJson(JSONObject jsonObject) {
        String mobile = this.phoneCet.getText().toString().trim();
        String password = this.passwordEt.getText().toString().trim();
        LoginRequester.login(new LoginRequester.LoginCallback() {
            @Override
            public void onLoginSuccess(int identity) {
                LoginRequester.handleLoginResult(identity, LoginByAccountsActivity.this, 0, "");
            }

            @Override
            public void onLoginFail() {
                LoginByAccountsActivity.this.loginBtn.setEnabled(true);
            }
        }, " ", jsonObject, mobile, password);
    }

    @OnClick({R.id.choice_country_rl, R.id.show_password_iv, R.id.blank_password_iv, R.id.forget_password_tv, R.id.login_btn
            , R.id.protocol_tv, R.id.policy_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.protocol_tv:
                WebPageNavigator navigator = new WebPageNavigator(this);
                navigator.openPage(AppConfig2.getProtocolName());
                break;
            case R.id.policy_tv:
                WebPageNavigator navigator1 = new WebPageNavigator(this);
                navigator1.openPage("隐私政策");
                break;
            case R.id.choice_country_rl:
                intent = new Intent(this, ChoiceCountryActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.blank_password_iv:
                // The two icons are mutually exclusive: each click changes the input type and
                // shows the other icon, so exactly one is visible after any click.
                this.passwordEt.setInputType(0x81);
                this.showPasswordIv.setVisibility(View.VISIBLE);
                this.blankPasswordIv.setVisibility(View.GONE);
                // Changing the input type can move the cursor, so it is placed again. The trimmed
                // length is never longer than the text, so the index stays in range.
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.show_password_iv:
                this.passwordEt.setInputType(0x90);
                this.blankPasswordIv.setVisibility(View.VISIBLE);
                this.showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.forget_password_tv:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent intent1 = new Intent(this, ForgetPwdActivity.class);
                // Passes the trimmed phone number, which may be empty, so the next screen can
                // prefill it.
                intent1.putExtra("telNo", this.phoneCet.getText().toString().trim());
                this.launchActivity(intent1, true);
                break;
            case R.id.login_btn:
                this.submitLogin();
        }
    }

    @Override
    public void showWelcomeData(ApiResponse response) {
    }

    @Override
    public void showDataResult(boolean dataSwipe, ApiResponse response) {
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showLoading(boolean dataSwipe) {

    }

    @Override
    public void showError(ApiResponse response) {
    }

    /**
     * A true dataSwipe means the response carries JSON for a follow-up login through
     * loginWithJson; otherwise the attempt is over and the button is enabled again.
     */
    @Override
    public void showErrorResult(boolean dataSwipe, ApiResponse response) {
        if (dataSwipe) {
            JSONObject object = response.getData();
            this.loginWithJson(object);
        } else {
            this.loginBtn.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only results from the country picker's request code 0. A null intent, as when
        // the picker sends no data back, leaves the current country in place.
        if (requestCode == 0 && intent != null) {
            String countryName = intent.getStringExtra("CountryName");
            String areaCode = intent.getStringExtra("AreaCode");
            this.countryNameTv.setText(countryName);
            this.countryCodeTv.setText("+" + areaCode);
            AppConfig2.setCountryName(countryName);
            AppConfig2.setAreaCode(areaCode);
            // Saves the name and area code and posts CountryChangedEvent before normalizing, so
            // the saved area code stays "86" even when countryCode becomes "".
            EventBus.getDefault().post(new CountryChangedEvent());
            this.countryCode = areaCode;
            // Follows the same 86 rule as updateCountryCode. For "1", countryCode stays "1" and
            // the cap becomes 20; for "86", it becomes "" and the cap 11.
            if (this.countryCode.equals("86")) {
                this.countryCode = "";
                this.overseas = false;
                this.phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                this.overseas = true;
                this.phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }

            AppConfig2.setCountryCode(this.countryCode);
        }
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Finishes only for the action registered in initView; other broadcasts pass through to
        // the superclass alone.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the back event and then uses closeActivity instead of the default back handling.
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        this.closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService pairs onPageStart with onPageEnd by page name, so this name must match the
        // one used in onPause.
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }

}
