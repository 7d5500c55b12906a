/*
 * Runs a two-step phone registration screen. The first step takes the phone number, an SMS code,
 * an optional six-character inviter code and agreement to the protocol; the second takes a
 * password and submits everything. All taps arrive in onViewClicked, which validates input and
 * calls ForgetPwdPresenter. Results come back through the WelcomeView callbacks: showDataResult
 * starts or resets the code countdown, hideContent moves to the password step, showError fills in
 * an inviter code, and showErrorResult finishes registration. isPasswordMode records which step is
 * showing and decides what back navigation does, while country choice and QR scans return through
 * onActivityResult.
 */
package app.zalletix.hemao.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CountryChangedEvent;
import app.zalletix.hemao.model.work.request.CodeLoginRequest;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AreaCodeUtils;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.hemao.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.keyboard.KeyboardUtil;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.encrypt.EncryptUtil;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class RegisterActivity extends BaseActivity2 implements WelcomeContract.WelcomeView {
    /**
     * Intent extra read into entryFlag; the value 100 changes which inviter value is submitted and
     * where the page goes after a successful registration.
     */
    public static final String EXTRA_FLAG = "flag";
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
    @Bind(R.id.accept_protocol_iv)
    ImageView acceptProtocolIv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.policy_tv)
    TextView policyTv;
    @Bind(R.id.inviter_tv)
    TextView inviterTv;
    @Bind(R.id.inviter_iv)
    ImageView inviterIv;
    @Bind(R.id.inviter_ll)
    LinearLayout inviterLl;
    @Bind(R.id.guider_code_cet)
    ClearEditText guiderCodeCet;
    @Bind(R.id.guider_code_fl)
    FrameLayout guiderCodeFl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Stays -1 when the extra is absent; the code only ever compares it with 100.
     */
    private int entryFlag = -1;
    /**
     * Area code sent with the SMS and register requests. It is kept empty when the chosen code is
     * 86 and holds the code itself otherwise.
     */
    private String countryCode = "";
    private boolean isOverseas = false;
    /**
     * True while the password step is showing; back and the toolbar arrow then ask for
     * confirmation instead of closing the page.
     */
    private boolean isPasswordMode = false;
    /**
     * Starts true, matching a checkbox that begins ticked; next_btn refuses to continue while it
     * is false.
     */
    private boolean isProtocolAccepted = true;
    private boolean isInviterExpanded = false;
    /**
     * Inviter id from the intent, submitted in place of the typed code when entryFlag is 100.
     */
    private String guiderId;

    /**
     * Created on the first successful code request and reused for later ones; cancelled in
     * onDestroy.
     */
    private VerifyCodeTimer countdown;

    /**
     * One instance guards both the code request and submitRegister; when isFiltered returns true,
     * that action is dropped.
     */
    private ClickFilter clickGuard = new ClickFilter();

    /**
     * Every getPresenter() cast to ForgetPwdPresenter in this class depends on this returning the
     * presenter built by createPresenter.
     */
    @NonNull
    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    @NonNull
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this);
    }


    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initData() {
        // The extras are read before any click can reach submitRegister or showErrorResult, which
        // both depend on entryFlag and guiderId.
        entryFlag = getIntent().getIntExtra(EXTRA_FLAG, -1);
        guiderId = getIntent().getStringExtra("guiderId");

        initToolbar();
        toolbarTitle.setText("注册");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay over the confirmation dialog or
                // the closing page. The branch matches onKeyDown, so the arrow and the back key
                // behave alike.
                hideKeyboard();
                if (isPasswordMode) {
                    showPasswordDialog();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    closePage();
                }
            }
        });

        initSdk();
        initFormViews();
    }

    /**
     * Starts a permission check and location lookup; the listener leaves the returned location
     * unused on this page.
     */
    private void initSdk() {
        MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
            @Override
            public void onLocated(LocationInfo locationInfo) {

            }
        });
    }

    private void initFormViews() {
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        protocolTv.getPaint().setAntiAlias(true);//抗锯齿
        // The protocol name is wrapped in 《》 and is the same name passed to WebPageNavigator when
        // the text is tapped.
        protocolTv.setText("《" + AppConfig2.getProtocolName() + "》");

        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        policyTv.getPaint().setAntiAlias(true);//抗锯齿
        policyTv.setText("《隐私政策》");

        // The inviter section appears only while the business flag is active; when it is hidden,
        // guiderCodeCet stays empty unless filled from elsewhere, and next_btn skips the inviter
        // check.
        if (AppConfig.isBusinessActive()) {
            inviterLl.setVisibility(View.VISIBLE);
        } else {
            inviterLl.setVisibility(View.GONE);
        }

        // The country picker appears only when the stored switch equals "1"; updateCountryCode
        // then seeds countryCode and the phone length limit from stored country info. Otherwise
        // countryCode stays empty.
        if ("1".equals(AppConfig2.getCountrySwitch(this))) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            updateCountryCode();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        // The IME Go action on the password field submits just as confirm_btn does; returning
        // false leaves the editor's default handling in place.
        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitRegister();
                }
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordTextWatcher(pswCet, this));
        // Tag 0 means the password is hidden. psw_iv casts the tag to int on every click, so it
        // must be set before the first tap.
        pswIv.setTag(0);
    }

    /**
     * country[0] is the area code and country[1] the name. For example, ["86", name] gives
     * countryCode "" with an 11-character limit, and ["852", name] gives "852" with a 20-character
     * limit. The label always shows "+" plus the raw code, and setFilters replaces any filters
     * already on phoneCet.
     */
    public void updateCountryCode() {
        String[] country = AreaCodeUtils.getCountryInfo(this, true);
        if ("86".equals(country[0])) {
            countryCode = "";
            isOverseas = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            countryCode = country[0];
            isOverseas = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + country[0]);
        countryNameTv.setText(country[1]);
    }

    /**
     * Confirms leaving the password step: OK returns to the first step, and Cancel only closes the
     * dialog. The content view is set after show() and then replaces the dialog's own layout; the
     * width is the screen width minus DIALOG_MARGIN on each side. For example, a width of 1080 and
     * a margin of 40 give 1000.
     */
    private void showPasswordDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth() - Dimens.DIALOG_MARGIN * 2;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToAccountMode();
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the password so that returning to the second step starts empty; the phone, code and
     * inviter fields are kept.
     */
    private void switchToAccountMode() {
        isPasswordMode = false;
        accountLl.setVisibility(View.VISIBLE);
        pswLl.setVisibility(View.GONE);
        pswCet.setText("");

    }

    /**
     * Only the layouts change here; the phone, code and inviter values stay in their hidden
     * fields, and submitRegister reads them from there.
     */
    private void switchToPasswordMode() {
        isPasswordMode = true;
        hideKeyboard();
        accountLl.setVisibility(View.GONE);
        pswLl.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the title from the stored area code in parentheses (when the country switch is "1"
     * and a code is stored), then the typed number in highlight colour, then the message. OK leads
     * the user to log in with that number.
     */
    private void showPhoneRegisteredDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.tv_title);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("手机号");
        if ("1".equals(AppConfig2.getCountrySwitch(this)) && !StringUtil.isEmpty(AppConfig2.getAreaCode(this))) {
            spanUtils.append("(" + AppConfig2.getAreaCode(this) + ")" + phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        } else {
            spanUtils.append(phoneCet.getText().toString()).setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        }
        spanUtils.append("已经是会员账号，您可以直接登录！");
        titleTv.setText(spanUtils.create());

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the lines after it can still read
                // phoneCet. The saved mobile and the event are in place before LoginActivity
                // starts.
                finish();
                AppConfig2.saveLoginMobile(phoneCet.getText().toString());
                EventBus.getDefault().post(new CountryChangedEvent());
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * The checks run in order: password present, password valid, then code present; the first
     * failure shows a toast and returns. The password is trimmed before validation and encryption,
     * while the code is passed exactly as typed. confirmBtn stays disabled until a failed
     * showErrorResult enables it again.
     */
    private void submitRegister() {
        if (clickGuard.isFiltered()) {
            return;
        }
        String password = pswCet.getText().toString().trim();
        String mVerifyCode = verifyCet.getText().toString();

        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!PasswordTextWatcher.isValidPassword(password)) {
            showToast("登录密码至少为6到16位");
            return;
        }

        if (StringUtil.isBlank(mVerifyCode)) {
            showToast("请输入验证码");
            return;
        }

        confirmBtn.setEnabled(false);
        String businessId = AppConfig.getBusinessId();
        // With entryFlag 100, the inviter id from the intent is sent; otherwise the typed inviter
        // code is sent, which may be empty.
        if (entryFlag == 100) {
            ((ForgetPwdPresenter) getPresenter()).register(guiderId, phoneCet.getText().toString(), 0, EncryptUtil.encrypt(password), businessId, mVerifyCode, countryCode);
        } else {
            ((ForgetPwdPresenter) getPresenter()).register(guiderCodeCet.getText().toString(), phoneCet.getText().toString(), 0, EncryptUtil.encrypt(password), businessId, mVerifyCode, countryCode);
        }
    }


    /**
     * Every bound click lands here and is dispatched by view id; an id must appear both in this
     * annotation and as a case below to do anything.
     */
    @OnClick({R.id.choice_country_rl, R.id.verify_btn, R.id.accept_protocol_iv, R.id.protocol_tv, R.id.policy_tv, R.id.inviter_title_ll, R.id.next_btn, R.id.psw_iv, R.id.confirm_btn, R.id.scan_code_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_country_rl:
                //选择国家和地区
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                // Request code 0 is matched by the country branch of onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.verify_btn:
                //获取验证码
                String phone = phoneCet.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PhoneUtils.isMobile(phone)) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!clickGuard.isFiltered()) {
                    verifyBtn.setEnabled(false);
                    verifyCet.requestFocus();
                    KeyboardUtil.showSoftInput(verifyCet, this);
                    ((ForgetPwdPresenter) getPresenter()).sendVerifyCode(phone, 0, AppConfig.getBusinessId(), countryCode);
                }
                break;
            case R.id.accept_protocol_iv:
                //接受使用协议
                if (isProtocolAccepted) {
                    isProtocolAccepted = false;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose);
                    isProtocolAccepted = true;
                }
                break;
            case R.id.protocol_tv:
                new WebPageNavigator(this).openPage(AppConfig2.getProtocolName());
                break;
            case R.id.policy_tv:
                new WebPageNavigator(this).openPage("隐私政策");
                break;
            case R.id.inviter_title_ll:
                //展开或收起邀请人信息
                isInviterExpanded = !isInviterExpanded;
                if (isInviterExpanded) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui);
                    inviterTv.setText("收起");
                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui1);
                    inviterTv.setText("完善邀请人信息");
                }
                break;
            case R.id.next_btn:
                // Checks run in order: phone present, phone format, code present, then an inviter
                // code that must be empty or exactly six characters ("12345" is rejected, ""
                // passes). Only after these is the protocol checked. A non-empty code goes to the
                // presenter for verification; an empty one moves straight to the password step.
                phone = phoneCet.getText().toString().trim();
                String inviteCode = guiderCodeCet.getText().toString().trim();
                if (phone.isEmpty()) {
                    showToast("请输入手机号码");
                } else if (!PhoneUtils.isMobile(phone)) {
                    showToast("手机号码不正确");
                } else if (StringUtil.isBlank(verifyCet.getText().toString())) {
                    showToast("请输入验证码");
                } else if (!StringUtil.isEmpty(inviteCode) && (inviteCode.length() != 6)) {
                    showToast("邀请码格式错误");
                } else {
                    if (!isProtocolAccepted) {
                        showToast("请勾选" + AppConfig2.getProtocolName());
                    } else if (!StringUtil.isEmpty(inviteCode)) {
                        //邀请码校验
                        ((ForgetPwdPresenter) getPresenter()).verifyGuiderCode(inviteCode);
                    } else {
                        //设置登录密码
                        switchToPasswordMode();
                    }
                }
                break;
            case R.id.psw_iv:
                // Tag 1 shows the password as plain text and tag 0 masks it again; the tag and the
                // icon always change together.
                int type = (int) view.getTag();
                if (type == 0) {
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                // The cursor is put back at the end of the text after the input type change.
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn:
                submitRegister();
                break;
            case R.id.scan_code_iv:
                Intent scanIntent = new Intent(this, ScanDefaultActivity.class);
                scanIntent.putExtra("activityTag", "activityTag");
                // Request code 999 is matched by the scan branch of onActivityResult.
                startActivityForResult(scanIntent, 999);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataResult(boolean isSuccess, ApiResponse response) {
        if (isSuccess) {
            if (countdown == null) {
                countdown = new VerifyCodeTimer(verifyBtn);
                countdown.setChangeBackground(false);
            }
            countdown.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            //短信发送失败，启用按钮
            verifyBtn.setEnabled(true);
            if (response != null && response.isWarning()) {
                showPhoneRegisteredDialog();
            }
        }
    }

    @Override
    public void showErrorResult(boolean isSuccess, ApiResponse response) {
        if (isSuccess) {
            PreferenceUtil.putBoolean(this, "is_first_visit", true);

            UserBean bean = JsonParser2.getInstance().fromJson(response.getResult(), UserBean.class);
            if (bean != null) {
                bean.setMobile(phoneCet.getText().toString());
                bean.setPassword(pswCet.getText().toString());
                AppConfig.saveUser(bean);
            }
            showToast("注册成功");
            int source = bean != null ? bean.getGuiderId() : 0;
            if (source == 0 && entryFlag != 100) {
                ProductNavigator.startCompleteInviterInfo(this, verifyCet.getText().toString());
                closePage();
            } else {
                ProductNavigator.startHome(this);
                closePage();
            }
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void showError(ApiResponse response) {
        //填入返回的邀请码
        try {
            StringUtil.setText(guiderCodeCet, response.getResultString("guiderCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void showWelcomeData(ApiResponse response) {

    }

    @Override
    public void hideContent() {
        //进入设置密码模式
        switchToPasswordMode();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            CodeLoginRequest request = new CodeLoginRequest();
            String code = data.getStringExtra("code");
            request.submitCode(code, new CodeLoginRequest.ResultCallback() {
                @Override
                public void onResult(int apiFlag, String value) {
                    if (!StringUtil.isEmpty(value)) {
                        if (apiFlag == 1) {
                            guiderCodeCet.setText(value);
                        } else if (apiFlag == 2) {
                            ((ForgetPwdPresenter) getPresenter()).queryGuider("", value, "", "");
                        }
                    }
                }
            });
        }

        // 国家区号选择
        if (requestCode == 0 && data != null) {
            // The country branch runs whenever data is present, whatever the result code. The
            // local countryCode shadows the field, so this. marks the field.
            String countryName = data.getStringExtra("CountryName");
            String countryCode = data.getStringExtra("AreaCode");
            countryNameTv.setText(countryName);
            countryCodeTv.setText("+" + countryCode);
            AppConfig2.saveCountryName(countryName);
            AppConfig2.saveAreaCode(countryCode);
            EventBus.getDefault().post(new CountryChangedEvent());
            this.countryCode = countryCode;
            // The raw code is saved as the area code before normalising. Choosing 86 therefore
            // stores "86" through saveAreaCode but "" through saveCountryCode and the field, and
            // removes the 20-character limit in favour of 11.
            if ("86".equals(this.countryCode)) {
                this.countryCode = "";
                isOverseas = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                isOverseas = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            AppConfig2.saveCountryCode(this.countryCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPasswordMode && keyCode == KeyEvent.KEYCODE_BACK) {
            showPasswordDialog();
        } else if (!isPasswordMode && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(this, "loginRegisterBackEvent");
            closePage();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are reported with the same page label so that the analytics pair them.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so it no longer updates verifyBtn once unbind has nulled
        // the bound fields.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        ButterKnife.unbind(this);
    }
}
