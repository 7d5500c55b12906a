/*
 * Runs a two-step change of the login phone number as two instances of the same screen, chosen by
 * the pageType extra. The first instance takes the old number and a code sent to it, then starts a
 * second instance that carries that code. The second takes the new number and its code, confirms
 * through a dialog and asks the UnregisterPresenter to make the change. Presenter results return
 * through the View2 callbacks. Both instances listen on EventBus, so a cancel or a successful
 * change finishes the whole chain.
 */
package app.zalletix.hemao.view.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.AccountChangedEvent;
import app.zalletix.hemao.model.event.AccountExitEvent;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AreaCodeUtils;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.customView.ConfirmDialog;
import app.zalletix.hemao.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.input.EditTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyAccountActivity extends BaseActivity2 implements View.OnClickListener, UnregisterContract.View2 {

    @Bind(R.id.activity_modify_account_tv)
    TextView mModifyAccountTv;
    @Bind(R.id.activity_old_account_et)
    ClearEditText mOldAccountEt;
    @Bind(R.id.activity_modify_account_verify_btn)
    Button mModifyAccountVerifyBtn;
    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText mModifyAccountVerifyEt;
    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.country_name_tv)
    TextView mCountryNameTv;
    @Bind(R.id.country_code_tv)
    TextView mCountryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout mChoiceCountyRl;

    /**
     * Holds the trimmed phone text, re-read on every click before the switch, so the dialog shows
     * what the field held when confirm was pressed.
     */
    private String mPhone;
    /**
     * Consulted before a code request so that a quick repeat tap does not send a second request.
     */
    private ClickFilter mRequestHelper;
    /**
     * 1 means the old-number step, and any other value from the intent is treated as the
     * new-number step.
     */
    private int mPageType;
    /**
     * Stays empty on step one. Step two receives the code typed on step one through the intent and
     * sends it with the new code in modifyAccount.
     */
    private String mOldVerifyCode;
    /**
     * Request code 0 for the country picker, which onActivityResult matches.
     */
    private int mCountryRequestCode;
    private String mCountryName;
    private String mAreaCode;
    /**
     * Sent to the presenter. It stays empty for 86 and when the area-code switch is off, and the
     * dialog then shows the number with no prefix.
     */
    private String mCountryCode;
    private boolean mIsForeign;

    {
        mRequestHelper = new ClickFilter();
        mPageType = 1;
        mOldVerifyCode = "";
        mCountryRequestCode = 0;
        mCountryCode = "";
        mIsForeign = false;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause so the two statistics calls pair
        // up.
        StatService.onPageStart(mContext, "修改登录账号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "修改登录账号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the dialog's cancel button, and every live instance finishes on it, closing both
     * steps rather than only the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        finish();
    }

    /**
     * Posted after a successful change, just before logout, to close every instance in the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountExitEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected void initView() {
        initStatusBar();
        setToolbarTitle(mToolbar, "修改登录账号");
        initPageViews();
        EventBus.getDefault().register(this);
    }

    @NonNull
    public UnregisterPresenter newPresenter() {
        return new UnregisterPresenter(mContext);
    }

    private void initPageViews() {
        // A missing extra defaults to 1, so a plain launch starts on the old-number step, and step
        // one starts the second instance with 2.
        mPageType = getIntent().getIntExtra("pageType", 1);
        if (1 == mPageType) {
            mOldVerifyCode = "";
            modifyAccountConfirmBtn.setText("下一步");
            mOldAccountEt.setHint("请输入原手机号码");
            mModifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            mOldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
            modifyAccountConfirmBtn.setText("确定");
            mOldAccountEt.setHint("请输入新手机号码");
            mModifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }
        mModifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        // The confirm button stays enabled, and its empty-field checks run in onClick.
        modifyAccountConfirmBtn.setEnabled(true);
        mOldAccountEt.addTextChangedListener(new EditTextWatcher(mOldAccountEt,this));
        mChoiceCountyRl.setOnClickListener(this);

        // The country picker appears only when the switch reads exactly "1". Otherwise
        // mCountryCode keeps its empty default and no length filter is set here.
        String areaSwitch = AppConfig2.getAreaCodeSwitch(this);
        if (!StringUtil.isEmpty(areaSwitch) && areaSwitch.equals("1")) {
            mChoiceCountyRl.setVisibility(View.VISIBLE);
            applyCountryCode();
        } else {
            mChoiceCountyRl.setVisibility(View.GONE);
        }
    }

    //读取已保存的国家区号，并据此设置输入框长度限制
    public void applyCountryCode() {
        // Index 0 holds the dialling code and index 1 the country name. For "852", mCountryCode
        // becomes "852", the label shows "+852" and input is capped at 20 characters. For "86",
        // the code is stored as empty and the cap is 11. setFilters replaces the whole filter
        // list, so any earlier limit is dropped.
        String[] areaInfo = AreaCodeUtils.getCountryInfo(this, true);
        if ("86".equals(areaInfo[0])) {
            mCountryCode = "";
            mIsForeign = false;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mCountryCode = areaInfo[0];
            mIsForeign = true;
            //此处输入框最大可以输入20个字符，也就是最长允许 20 位的手机号输入
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        mCountryCodeTv.setText("+" + areaInfo[0]);
        mCountryNameTv.setText(areaInfo[1]);
    }

    @Override
    public void onClick(View v) {
        mPhone = mOldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_modify_account_verify_btn: {
                if (mPhone.isEmpty()) {
                    showToast("请输入手机号码");
                } else if (!PhoneUtils.isPhoneNumber(mPhone)) {
                    showToast("手机号码输入有误");
                } else {
                    if (!mRequestHelper.isFastClick()) {
                        // The button stays disabled until onVerifyCodeFail re-enables it or
                        // onVerifyCodeSuccess hands it to the countdown timer.
                        mModifyAccountVerifyBtn.setEnabled(false);
                        requestVerifyCode(mPhone);
                    }
                }
                break;
            }
            case R.id.choice_county_rl: {
                Intent areaIntent = new Intent(mContext, ChoiceCountryActivity.class);
                startActivityForResult(areaIntent, mCountryRequestCode);
                break;
            }
            case R.id.activity_modify_account_confirm_btn: {
                String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();
                // Only emptiness is checked here, with a prompt for the old or the new number by
                // page type. The number's format is checked only when a code is requested.
                if (1 == mPageType) {
                    if (StringUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入原手机号码");
                        return;
                    }
                } else {
                    if (StringUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入新手机号码");
                        return;
                    }
                }

                if (verifyCode.isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    // Step one sends nothing to the presenter. It starts a fresh type-2 instance
                    // with the entered code and stays beneath it until an event finishes both.
                    if (1 == mPageType) {
                        Intent intent = new Intent(mContext, ModifyAccountActivity.class);
                        intent.putExtra("pageType", 2);
                        intent.putExtra("oldVerifyCode", verifyCode);
                        startActivity(intent);
                    } else {
                        // Step two asks for confirmation, and the change is submitted only from
                        // the dialog's confirm button.
                        showConfirmDialog(mPhone);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    //get country code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returned intent is applied, whatever the result code. The 86 rule of
        // applyCountryCode repeats here: "86" saves an empty country code and caps input at 11
        // characters, while "852" saves "852" and allows 20.
        if (requestCode == mCountryRequestCode && intent != null) {
            mCountryName = intent.getStringExtra("CountryName");
            mAreaCode = intent.getStringExtra("AreaCode");
            mCountryNameTv.setText(mCountryName);
            mCountryCodeTv.setText("+" + mAreaCode);
            AppConfig2.saveCountryName(mCountryName);
            AppConfig2.saveAreaCode(mAreaCode);
            mCountryCode = mAreaCode;
            if (mCountryCode.equals("86")) {
                mCountryCode = "";
                mIsForeign = false;
                mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mIsForeign = true;
                //此处输入框最大可以输入20个字符，也就是最长允许 20 位的手机号输入
                mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            AppConfig2.saveCountryCode(mCountryCode);
        }
    }

    public void showConfirmDialog(final String phone) {
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // The width is five-sixths of the screen, and the multiplication happens first in integer
        // arithmetic, so a 1080-pixel screen gives 5400 / 6 = 900.
        final ConfirmDialog dialog = new ConfirmDialog(this, screenWidth * 5 / 6);
        CharSequence phoneShow;
        // With the switch on and a non-empty country code, code 852 puts "(852)" before the
        // number; otherwise the bare number is shown, on its own line in the main colour.
        if (!AppConfig2.getAreaCodeSwitch(this).equals("1")) {
            phoneShow = new SpanUtils()
                    .append("确定将登陆账号修改为")
                    .appendLine(phone).setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆").create();
        } else {
            phoneShow = !StringUtil.isEmpty(mCountryCode) ? new SpanUtils()
                    .append("确定将登陆账号修改为")
                    .appendLine("(" + mCountryCode + ")" + phone).setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆").create() : new SpanUtils()
                    .append("确定将登陆账号修改为")
                    .appendLine(phone).setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆").create();
        }
        dialog.getMessageView().setText(phoneShow);
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling posts AccountChangedEvent, which finishes both steps of the flow, not
                // just the dialog.
                dialog.dismiss();
                EventBus.getDefault().post(new AccountChangedEvent());
            }
        });
        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits before dismissing, and the result arrives later through onModifySuccess
                // or onModifyFail.
                submitAccountChange(phone);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onVerifyCodeFail(String error) {
        showToast(error);
        mModifyAccountVerifyBtn.setEnabled(true);
    }

    public void submitAccountChange(String phone) {
        // Re-reads the code field at submit time and stops with a prompt if it is empty. The four
        // values go to the presenter, with the country code empty for 86.
        String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();
        if (verifyCode.isEmpty()) {
            showToast("请输入验证码");
        } else {
            ((UnregisterPresenter) getPresenter()).modifyAccount(phone, mOldVerifyCode, verifyCode, mCountryCode);
        }
    }

    @Override
    public void onModifySuccess() {
        // The exit event goes out first so every instance closes, and then the stored login is
        // cleared through AppConfig.logout.
        showToast("修改成功!");
        //退出
        EventBus.getDefault().post(new AccountExitEvent());
        AppConfig.logout(mContext, "");
    }

    @Override
    public void onModifyFail(String error) {
        showToast(error);
    }

    /**
     * Sends the page type along with the phone and the country code, which is empty for 86.
     */
    public void requestVerifyCode(String phone) {
        ((UnregisterPresenter) getPresenter()).sendVerifyCode(mPageType, phone, mCountryCode);
    }

    @Override
    public void onVerifyCodeSuccess(String phone) {
        // A new timer is built on each success and takes over the verify button that onClick
        // disabled, while the confirm button gets the main-colour background.
        VerifyCodeTimer countDownTimer = new VerifyCodeTimer(mModifyAccountVerifyBtn);
        countDownTimer.setButtonEnabled(false);
        countDownTimer.start();
        modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }
}
