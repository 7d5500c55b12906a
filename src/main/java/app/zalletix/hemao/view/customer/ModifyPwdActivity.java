/*
 * Screen that lets the current user set a new login password after SMS verification. initData
 * reads the package id and the user's mobile, then initPwdViews masks the number into the hint
 * text and wires the buttons. Tapping verify asks the ModifyPwdPresenter for a code, and its
 * callbacks drive the buttons: onVerifyCodeSent starts a countdown and enables confirm, and
 * onCountdownFinished re-enables verify. Confirm checks the inputs and submits the MD5 of the new
 * password; onPasswordChanged closes the screen, while onPasswordChangeFailed re-enables confirm.
 */
package app.zalletix.hemao.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.input.PasswordInputWatcher;
import com.sylarix.androidframe.common.text.encrypt.Md5Util;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ButtonCountdown;
import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyPwdActivity extends BaseActivity2 implements View.OnClickListener, CountdownUtil.PwdChangeView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_modify_pwd_tv)
    TextView mNotifyTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText mVerifyEt;
    @Bind(R.id.activity_modify_pwd_verify_btn)
    Button mVerifyBtn;
    @Bind(R.id.activity_modify_pwd_next_et)
    ClearEditText mNextPwdEt;
    @Bind(R.id.activity_modify_pwd_input_type_iv)
    ImageView mPwdEyeIv;
    @Bind(R.id.activity_modify_pwd_confirm_btn)
    Button mConfirmBtn;
    /**
     * Package id sent with every code request and every password change; it is empty when
     * AppConfig2 has none.
     */
    private String mAccount = "";
    /**
     * Stays null if no current user is loaded; the hint text is then left as is and the requests
     * carry null.
     */
    private String mMobile;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The casts in submitNewPassword and requestVerifyCode rely on this returning a
        // ModifyPwdPresenter.
        return newPresenter();
    }

    private ClickFilter mCodeHelper = new ClickFilter();

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same page label.
        StatService.onPageStart(mContext, "修改登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "修改登录密码");
    }


    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected void initData() {

        initToolbar();

        setToolbarTitle(mToolbar, "修改登录密码");

        if (!StringUtil.isEmpty(AppConfig2.packageId(mContext))) {
            mAccount = AppConfig2.packageId(mContext);
        } else {
            mAccount = "";
        }

        // The user is loaded before currentUser is read, and initPwdViews runs last because it
        // needs both mAccount and mMobile.
        AppConfig.loadUserFromDb();
        if (AppConfig.currentUser != null) {
            mMobile = AppConfig.currentUser.getMobile();
        }

        initPwdViews();
    }

    @NonNull
    public ModifyPwdPresenter newPresenter() {
        return new ModifyPwdPresenter(mContext);
    }

    private void initPwdViews() {
        mVerifyBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // Confirm stays disabled until onVerifyCodeSent, so no password can be submitted before a
        // code has been sent.
        mConfirmBtn.setEnabled(false);

        if ("1".equals(AppConfig2.getLoginType(mContext))) {

            if (!StringUtil.isEmpty(mAccount)) {
                if (mMobile != null && mMobile.length() >= 6) {
                    // Keeps both ends and hides the middle: for 11 digits, length/2 = 5, so chars
                    // 0-2 and 7-10 remain; a 6-digit number keeps only its first and last char.
                    String mobile = mMobile.substring(0, mMobile.length() / 2 - 2) + "****" + mMobile.substring(mMobile.length() / 2 + 2);
                    mNotifyTv.setText("我们会向您的手机号码：(" + mAccount + ")" + mobile + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            } else {
                // The fixed split needs more than 8 chars so that substring(7) still leaves at
                // least two visible digits; shorter or null numbers leave the hint text unchanged.
                if (mMobile != null && mMobile.length() > 8) {
                    String mobile = mMobile.substring(0, 3) + "****" + mMobile.substring(7);
                    mNotifyTv.setText("我们会向您的手机号码：" + mobile + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }

        } else {
            if (mMobile != null && mMobile.length() > 8) {
                String mobile = mMobile.substring(0, 3) + "****" + mMobile.substring(7);
                mNotifyTv.setText("我们会向您的手机号码：" + mobile + "，发送一条验证短信，验证通过后，可修改登录密码。");
            }
        }


        mNextPwdEt.addTextChangedListener(new PasswordInputWatcher(mNextPwdEt, mContext));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_modify_pwd_verify_btn:
                // Taps that ClickFilter reports as too fast are dropped.
                if (!mCodeHelper.isFastClick()) {
                    requestVerifyCode(mMobile, 1, mAccount);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String verifyCode = mVerifyEt.getText().toString().trim(), pwd = mNextPwdEt.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    showToast("请输入验证码");
                } else if (pwd.isEmpty()) {
                    showToast("请输入新密码");
                } else {
                    if (!PasswordInputWatcher.isValidPassword(pwd)) {
                        showToast("登录密码为6至16位数字或字母或特殊符号");
                    } else {
                        // Disabled before submitting to block duplicate requests; only
                        // onPasswordChangeFailed turns it back on, while success closes the
                        // screen.
                        mConfirmBtn.setEnabled(false);
                        submitNewPassword(mMobile, Md5Util.encrypt(pwd), verifyCode);
                    }
                }
                break;
        }
    }

    public void toggleInputType(View view) {
        ImageView iv = (ImageView) view;
        // TYPE_TEXT_VARIATION_PASSWORD + 1 equals TYPE_CLASS_TEXT combined with the password
        // variation (129), meaning masked text; the view argument is cast to ImageView, so it must
        // be an ImageView.
        if (mNextPwdEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + 1) {
            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.drawable.ic_eyes_on);
        } else {
            mNextPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + 1);
            iv.setImageResource(R.drawable.ic_eyes_off);
        }

    }

    private void submitNewPassword(String mobile, String newPwd, String verifyCode) {
        ((ModifyPwdPresenter) getPresenter()).changePassword(mobile, newPwd, verifyCode, mAccount);
    }

    @Override
    public void onPasswordChanged() {
        showToast("更改成功");
        closeActivity();
    }

    @Override
    public void onPasswordChangeFailed() {
        showToast("更改失败");
        mConfirmBtn.setEnabled(true);
    }

    public void requestVerifyCode(String mobile, int source, String packageId) {
        // Stays disabled until onCountdownFinished re-enables it.
        mVerifyBtn.setEnabled(false);
        ((ModifyPwdPresenter) getPresenter()).requestVerifyCode(mobile, source, packageId);
    }

    @Override
    public void onVerifyCodeSent(String verifyCode) {
        new ButtonCountdown(mVerifyBtn).start();
        // Apart from a failed change, this is the only place that lifts confirm out of its initial
        // disabled state.
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }

    @Override
    public void onCountdownFinished() {
        mVerifyBtn.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }
}
