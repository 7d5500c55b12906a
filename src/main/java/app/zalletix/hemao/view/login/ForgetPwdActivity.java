/*
 * Runs a two-step password reset: first a phone number and verification code, then a new password.
 * The steps are switched by showing accountLl or pswLl, and pswStep tracks which one is visible so
 * back navigation returns to the first step. Taps from the bound views arrive in onViewClicked,
 * which validates input and calls ForgetPwdPresenter. Results come back through the view
 * callbacks: showDataResult starts a countdown on verifyBtn, showLoading(true) submits the
 * password change, and showErrorResult(true) logs in with the new password and closes the page.
 * areaCode, set from the saved region or the country chooser, goes with every presenter request
 * and is empty for code 86.
 */
package app.zalletix.hemao.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseMvpActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CountryChangedEvent;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AreaCodeUtils;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.input.PasswordWatcher;
import com.sylarix.androidframe.common.system.SoftInputUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.Encryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.module.network.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends BaseMvpActivity implements WelcomeContract.WelcomeView {

    /**
     * Filled by ForgetPwdActivity$$ViewBinder.bind and nulled by its unbind, which
     * ButterKnife.unbind reaches in onDestroy. Use these fields only between those two points.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.protocol_ll)
    LinearLayout protocolLl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Created on the first successful code send and reused after that; cancelled and dropped in
     * onDestroy.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Empty for code 86 and the chosen code otherwise. It also stays empty when the region row is
     * hidden, because initCountry never runs then.
     */
    private String areaCode = "";//国家区号
    private boolean isForeignArea = false;
    /**
     * True while the password layout is showing. Both back paths read it to step back instead of
     * closing.
     */
    private boolean pswStep = false;

    /**
     * A single throttle object serves both code sending and password submission.
     */
    private ClickFilter pendingRequest = new ClickFilter();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to buildPresenter. The click and callback code casts getPresenter() to
        // ForgetPwdPresenter, so the two must stay the same type.
        return buildPresenter();
    }

    @NonNull
    public ForgetPwdPresenter buildPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @Override
    public void setupStatusBar() {
        getStatusBarHelper().setToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupStatusBar();
        toolbarTitle.setText("找回密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before either stepping back or closing, so it does not
                // stay over the next screen.
                hideSoftInput();
                //处于密码阶段，返回手机号码阶段
                if (pswStep) {
                    accountLl.setVisibility(View.VISIBLE);
                    pswLl.setVisibility(View.GONE);
                    pswStep = false;
                } else {
                    closePage();
                }
            }
        });

        initData();

    }

    private void initData() {
        // A phone number handed over by the caller prefills the first step. A missing extra gives
        // null, which setText shows as empty.
        String telNo = getIntent().getStringExtra("telNo");

        phoneCet.setText(telNo);

        protocolLl.setVisibility(View.GONE);
        // nextBtn is usable from the start; its checks happen on click instead.
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);

        String areaType = AppConfig2.getAreaType(this);
        // Only area type "1" shows the country row and loads a saved region. Any other or empty
        // value hides the row, leaves areaCode empty and sets no length filter on the phone field
        // here.
        if (!StringUtil.isEmpty(areaType) && areaType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);

            initCountry();

        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        //点击键盘上的回车键，触发事件
        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO action submits. Returning false leaves the event unconsumed, so the
                // editor still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitNewPassword();
                }
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordWatcher(pswCet, this));

        // Tag 0 marks the password as hidden and 1 as shown. The Integer cast in onViewClicked
        // needs the tag set before the first click.
        pswIv.setTag(0);
    }

    /**
     * 初始化国家区号
     */
    private void initCountry() {
        // Index 0 is the dialling code and index 1 the country name, as used below.
        String[] country = AreaCodeUtils.getPhoneArea(this, true);
        // Code 86 is sent as an empty areaCode with an 11-character limit. Any other code is sent
        // as is with a 20-character limit; for example "852" gives areaCode "852" and up to 20
        // characters.
        if ("86".equals(country[0])) {
            areaCode = "";
            isForeignArea = false;
            //限制输入长度
            phoneCet.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });
        } else {
            areaCode = country[0];
            isForeignArea = true;
            phoneCet.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)
            });
        }

        // The label always shows the raw code, even for 86, where areaCode is empty.
        countryCodeTv.setText("+" + country[0]);
        countryNameTv.setText(country[1]);
    }

    /**
     * 提交密码更改
     */
    private void submitNewPassword() {
        // Checked before any validation, so a throttled tap shows no toast at all.
        if (pendingRequest.isTooFrequent()) return;

        // Surrounding spaces are trimmed before the checks and before encryption, so " abc123 " is
        // treated as "abc123".
        String psw = pswCet.getText().toString().trim();
        if (StringUtil.isBlank(psw)) {
            showToast("请输入新密码");
            return;
        }
        if (!PasswordWatcher.isValidPassword(psw)) {
            showToast("登录密码为6至16位数字、字母或特殊字符");
            return;
        }

        if (StringUtil.isBlank(verifyCet.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        // Stays disabled until a callback re-enables it, through showLoading(false) or
        // showErrorResult(false). A successful flow closes the page instead.
        confirmBtn.setEnabled(false);

        ((ForgetPwdPresenter) getPresenter()).resetPassword(phoneCet.getText().toString(), Encryptor.encrypt(psw),
                AppConfig.getBusinessId(), verifyCet.getText().toString(), areaCode);

    }

    @OnClick({R.id.choice_country_rl, R.id.verify_btn, R.id.next_btn, R.id.psw_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // Each case matches one id wired in the binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.choice_country_rl:
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                // Request code 0 is what onActivityResult matches to apply the chosen country.
                startActivityForResult(intent, 0);
                break;
            case R.id.verify_btn:
                String telNo = phoneCet.getText().toString().trim();
                if (StringUtil.isBlank(telNo)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (!PhoneUtils.isValidPhone(telNo)) {
                    showToast("手机号码不正确");
                    return;
                }

                // Validation toasts still appear when throttled; only the request itself is
                // skipped.
                if (!pendingRequest.isTooFrequent()) {
                    // Disabled until showDataResult runs: a failure re-enables it, and a success
                    // hands it to the countdown.
                    verifyBtn.setEnabled(false);

                    verifyCet.requestFocus();

                    // Focus and keyboard move to the code field, so the code can be typed as soon
                    // as it is received.
                    SoftInputUtils.showSoftInput(verifyCet, this);

                    ((ForgetPwdPresenter) getPresenter()).sendVerifyCode(telNo, 1, AppConfig.getBusinessId(), areaCode);
                }
                break;
            case R.id.next_btn:
                String telPhone = phoneCet.getText().toString().trim();
                if (StringUtil.isEmpty(telPhone)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (!PhoneUtils.isValidPhone(telPhone)) {
                    showToast("手机号码不正确");
                    return;
                }
                // Only the presence of a code is required before switching to the password step.
                if (StringUtil.isEmpty(verifyCet.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }

                // Switch to step two: hide the phone and code layout, show the password layout and
                // label confirmBtn for finishing.
                pswStep = true;
                hideSoftInput();
                accountLl.setVisibility(View.GONE);
                pswLl.setVisibility(View.VISIBLE);
                confirmBtn.setText("完成");

                break;
            case R.id.psw_iv:
                // Tag 0 means hidden, so the click shows the text, sets tag 1 and uses the
                // open-eye icon; tag 1 goes the other way. Afterwards the cursor is put at the end
                // using the trimmed length, which never exceeds the text length, so setSelection
                // stays in range.
                if ((Integer) view.getTag() == 0) {

                    //如果选中，显示密码
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);

                } else {
                    //否则隐藏密码
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }

                // 光标始终放至文字末尾
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn:

                submitNewPassword();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 comes from the country chooser. A null intent changes nothing.
        if (requestCode == 0) {
            if (data != null) {
                String country = data.getStringExtra("CountryName");
                String code = data.getStringExtra("AreaCode");
                countryNameTv.setText(country);
                countryCodeTv.setText("+" + code);
                // The name and raw code are saved, and a CountryChangedEvent is posted so
                // subscribers elsewhere can refresh.
                AppConfig2.saveCountryName(country);
                AppConfig2.saveAreaCode(code);
                CountryChangedEvent countryChangedEvent = new CountryChangedEvent();
                EventBus.getDefault().post(countryChangedEvent);

                // Same rule as initCountry: 86 becomes empty with an 11-character limit, and other
                // codes are kept with a 20-character limit.
                areaCode = code;
                if (areaCode.equals("86")) {
                    areaCode = "";

                    isForeignArea = false;
                    //限制输入长度
                    phoneCet.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(11)
                    });
                } else {
                    isForeignArea = true;
                    phoneCet.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(20)
                    });
                }
                // Saves the request form of the code, which is empty for 86. saveAreaCode above
                // keeps "86".
                AppConfig2.saveSelectedAreaCode(areaCode);

            }
        }
    }

    /**
     * 发送验证码的结果，成功时开始倒计时
     *
     * @param success 是否成功
     * @param data    返回数据
     */
    @Override
    public void showDataResult(boolean success, ApiResponse data) {
        // On success, one timer (created on first use) counts down on verifyBtn, and nextBtn gets
        // the main-colour background.
        if (success) {
            if (countDownTimer == null) {
                countDownTimer = new VerifyCodeTimer(verifyBtn);
                countDownTimer.setAutoEnable(false);
            }
            countDownTimer.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            // On failure the button is given back so the user can ask again.
            verifyBtn.setEnabled(true);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // true submits the password change by re-reading the fields: trimmed phone, encrypted
        // trimmed password, code and areaCode, with an empty first argument and type 1. false
        // re-enables confirmBtn.
        if (pullToRefresh) {
            String telNo = phoneCet.getText().toString().trim();
            String psw = pswCet.getText().toString().trim();

            ((ForgetPwdPresenter) getPresenter()).submitPasswordChange("", telNo, 1, Encryptor.encrypt(psw),
                    AppConfig.getBusinessId(), verifyCet.getText().toString(), areaCode);
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void showErrorResult(boolean success, ApiResponse data) {
        if (success) {

            // Captured as finals so the login callback can still read them after the page has
            // closed and its views are nulled.
            final String phone = phoneCet.getText().toString().trim();
            final String verifyCode = verifyCet.getText().toString();
            String psw = pswCet.getText().toString().trim();

            //修改登录密码成功后，提交登录请求
            LoginRequester.login(new LoginRequester.LoginCallback() {
                @Override
                public void onLoginSuccess(int response) {
                    LoginRequester.handleLoginResult(response, ForgetPwdActivity.this, 0,
                            verifyCode);
                }

                @Override
                public void onLoginFail() {

                }
            }, " ", data.getData(), phone, psw);

            showToast("更改成功");
            closePage();
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    /**
     * These WelcomeView callbacks have no role on this page and do nothing.
     */
    @Override
    public void showWelcomeData(ApiResponse data) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showError(ApiResponse error) {

    }

    /**
     * Mirrors the toolbar navigation handler, but does not hide the keyboard first.
     */
    @Override
    public void onBackPressed() {
        //密码阶段，点击返回退回到验证码阶段
        if (pswStep) {
            accountLl.setVisibility(View.VISIBLE);
            pswLl.setVisibility(View.GONE);
            pswStep = false;
        } else {
            closePage();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same label so the stats library can pair them.
        StatService.onPageStart(this, "找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates verifyBtn once the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Nulls the bound fields through the binder's unbind; any later field access sees null.
        ButterKnife.unbind(this);
    }


}
