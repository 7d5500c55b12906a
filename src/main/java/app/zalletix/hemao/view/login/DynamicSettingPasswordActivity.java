/*
 * Lets a user who signed in with a verification code set a login password, or skip that step, and
 * then completes sign-in. initViews reads the phone, area code, code and a JSON response string
 * from the launching intent. The confirm button or the keyboard's Go key runs checkAndSubmit,
 * which validates the text and calls submitPassword; its success path calls startVerify with the
 * typed password, while the skip item calls startVerify with an empty one. The back key and the
 * toolbar arrow both open showExitDialog, and confirmBtn stays disabled from submission until the
 * request answers.
 */
package app.zalletix.hemao.view.login;

import android.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.encrypt.EncryptUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：动态登陆页-设置密码
 */

public class DynamicSettingPasswordActivity extends BaseActivity{
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.pwd_cet)
    ClearEditText pwdCet;
    @Bind(R.id.show_password)
    ImageView showPassword;
    @Bind(R.id.blank_password)
    ImageView blankPassword;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * These three come from the intent in initViews. phone and phoneAreaCode go into the password
     * request, and verifyCode goes both into that request and into handleLoginResult.
     */
    private String verifyCode;
    private String phone;
    private String phoneAreaCode;
    /**
     * checkAndSubmit returns early whenever isFastClick reports true, which covers both the button
     * path and the Go key path.
     */
    private ClickFilter clickGuard = new ClickFilter();

    /**
     * Stays null when the intent string fails to parse as JSON, and is passed on as is to
     * LoginRequester.login.
     */
    private JSONObject customerResponse;

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initViews() {
        initToolbar();
        toolbarTitle.setText("设置登录密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        toolbarRightTv.setText("跳过");
        toolbarRightTv.setVisibility(View.VISIBLE);

        // Returning false leaves the key event to the default editor handling after the Go action
        // has run.
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘上的前往键
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    checkAndSubmit();
                }
                return false;
            }
        });

        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet, this));

        // phoneTv shows the area code in brackets only when one is present; for example, code 86
        // and phone 5550100 give (86)5550100, and no code gives just 5550100.
        phoneAreaCode = getIntent().getStringExtra("phoneAreaCode");
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");

        if (!StringUtil.isEmpty(phoneAreaCode)) {
            phoneTv.setText("手机账号：(" + phoneAreaCode + ")" + phone);
        } else {
            phoneTv.setText("手机账号：" + phone);
        }

        // The extra key is spelled cuastomerResponse and must match what the launching screen puts
        // in. Only JSONException is caught here.
        try {
            customerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the back key opens the exit dialog instead of
        // closing the screen directly, and every key reports as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    private void showExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show() so that it replaces the content the
        // dialog lays out when shown. btn_ok closes the whole activity, while btn_cancel closes
        // only the dialog.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void submitPassword(final String password, String identifyingCode) {
        String businessId = AppConfig.getBusinessId();
        showLoading();
        // Only the encrypted form of the password is sent; the plain text is kept for startVerify.
        // onState is left empty.
        ApiClient.getInstance().setLoginPassword(phone, EncryptUtil.encrypt(password), businessId, identifyingCode, phoneAreaCode, new BaseApiRequest(this, true) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Returning early on a destroyed activity avoids touching view fields that unbind
                // has cleared; the loading indicator is then left as is.
                if (isDestroyed()){
                    return;
                }
                hideLoading();
                showToast("账号密码设置成功");
                // This matches the disable in checkAndSubmit, so a finished or failed request lets
                // the user submit again.
                confirmBtn.setEnabled(true);
                startVerify(customerResponse, phone, password);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base handler runs first, even when the activity is already destroyed.
                super.handleFailure(response);
                if (isDestroyed()){
                    return;
                }
                showToast(response.getMessage());
                hideLoading();
                confirmBtn.setEnabled(true);
            }
        });
    }

    /**
     * 将用户信息交给 LoginRequester 处理登录结果
     */
    private void startVerify(JSONObject customerResponse, String phone, String password) {
        LoginRequester.LoginCallback callback = new LoginRequester.LoginCallback() {
            @Override
            public void onLoginSuccess(int state) {
                // On success the result is handled with this activity, 0 and the verification
                // code. onLoginFail has no body.
                LoginRequester.handleLoginResult(state, DynamicSettingPasswordActivity.this, 0, verifyCode);
            }

            @Override
            public void onLoginFail() {

            }
        };
        // The second argument is a single space, not an empty string. The password is empty when
        // this is called from the skip item.
        LoginRequester.login(callback, " ", customerResponse, phone, password);
    }

    private void checkAndSubmit() {
        if (clickGuard.isFastClick()) {
            return;
        }
        // Text is trimmed before the checks, so "  ab12cd " is validated and sent as "ab12cd", and
        // input made only of spaces counts as empty.
        String pwd = pwdCet.getText().toString().trim();

        if (StringUtil.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }

        // The rule itself lives in PasswordTextWatcher.isValidPassword; the toast only describes
        // it to the user.
        if (!PasswordTextWatcher.isValidPassword(pwd)) {
            ToastUtil.show(context, "登录密码为6至16位数字或字母");
            return;
        }
        // The button is disabled here, only after both checks pass, which blocks a second submit
        // until a request callback turns it back on.
        confirmBtn.setEnabled(false);
        submitPassword(pwd, verifyCode);
    }

    @OnClick({R.id.blank_password, R.id.show_password, R.id.confirm_btn, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blank_password:
                // Each eye icon hides itself and shows the other one; this branch masks the text.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPassword.setVisibility(View.VISIBLE);
                blankPassword.setVisibility(View.GONE);
                // The cursor is put at the trimmed text's length, which never exceeds the full
                // length; if there are trailing spaces, it lands before them.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.show_password:
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPassword.setVisibility(View.VISIBLE);
                showPassword.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn:
                checkAndSubmit();
                break;
            case R.id.toolbar_right_tv:
                // Skip logs an analytics event and signs in without setting a password, passing an
                // empty one.
                MobclickAgent.onEvent(context, "loginJumpSettingEvent");
                startVerify(customerResponse, phone, "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page label so the stats service can pair them.
        StatService.onPageStart(this, "设置登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "设置登录密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown, which is why the request callbacks
        // check isDestroyed before using them.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_setting_password;
    }
}
