/*
 * Lets the signed-in customer set a new six-digit payment password after SMS verification. init
 * shows a notice with the masked phone number and disables the confirm button. The verify button
 * asks the server to send a code, and only a successful send enables confirm. Confirm checks the
 * code and password locally, encrypts the password using the customer id and submits it with the
 * code; success closes the page, while failure shows the server message and enables confirm again.
 * mobile and payPassword are set once in initPayPwdViews and reused by the send request.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.common.watcher.PwdTextWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountDownHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class ModifyPayPwdActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.modify_pwd_tv)
    TextView modifyPwdTv;
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.new_pwd_cet)
    ClearEditText newPwdCet;
    @Bind(R.id.input_type_iv)
    ImageView inputTypeIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Rate-limits code requests: isFastClick decides whether a verify tap actually calls
     * sendVerifyCode.
     */
    private ClickFilter countDownHelper = new ClickFilter();
    private String mobile;
    /**
     * Holds the value of AppConfig2.getMobileAreaCode, or an empty string when that value is
     * empty. It appears in brackets in the notice and is passed with each code request.
     */
    private String payPassword = "";


    @Override
    public void setupToolbar() {

        getToolbarHelper().setup(toolbar,true);
    }

    @Override
    protected void init() {
        setupToolbar();
        setToolbarTitle(toolbar,"修改支付密码");
        initPayPwdViews();
    }

    private void initPayPwdViews() {
        if(!StringUtil.isEmpty(AppConfig2.getMobileAreaCode(this))){
            payPassword  = AppConfig2.getMobileAreaCode(this);
        }else{
            payPassword = "";
        }
        // The user record is loaded before currentUser is read; when no user is loaded, mobile is
        // left unset.
        AppConfig.loadCurrentUser();
        if(AppConfig.currentUser != null){
            mobile = AppConfig.currentUser.getMobile();
        }
        // Confirm starts disabled and only a successful sendVerifyCode enables it, so the user
        // cannot submit before a code has been sent.
        confirmBtn.setEnabled(false);
        /**
         * 显示手机号码
         */
        if("1".equals(AppConfig2.getAreaCodeSwitch(this))&& !StringUtil.isEmpty(payPassword)){
            String displayMobile = mobile;
            // Masks four characters around the middle when the number has at least 6 characters.
            // For 11 digits, length/2 is 5, so the first 3 and the last 4 characters stay and four
            // stars replace the 4 between them. For 6 characters, only the first and the last
            // character stay.
            if(!StringUtil.isEmpty(displayMobile) && mobile.length()>=6){
                displayMobile = mobile.substring(0,mobile.length()/2-2)+"****"+mobile.substring(mobile.length()/2+2);
            }
            modifyPwdTv.setText("我们会向您的手机号码："+"(" + payPassword +")"   + displayMobile+"，发送一条验证短信，验证通过后，可修改支付密码。");
        }else{
            String displayMobile = mobile;
            // Keeps the first 3 characters and everything from index 7 on, so an 11-digit number
            // shows 3 digits, four stars and the last 4. Numbers shorter than 8 characters are
            // shown unmasked.
            if(!StringUtil.isEmpty(displayMobile) && mobile.length()>=8){
                displayMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            modifyPwdTv.setText("我们会向您的手机号码："   + displayMobile+"，发送一条验证短信，验证通过后，可修改支付密码。");
        }

        newPwdCet.addTextChangedListener(new PwdTextWatcher(newPwdCet,this));

    }
    /**
     * 明码和密码切换
     */
    public void togglePasswordVisibility(){

        // Only the exact numeric-password combination counts as hidden. Any other input type is
        // treated as visible and switched to hidden on the next tap, and the open-eye icon shows
        // while the digits are readable.
        if (newPwdCet.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_on);
        } else {
            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_off);
        }

    }

    @OnClick({R.id.verify_btn, R.id.input_type_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_btn:
                // The countdown on the button starts on every tap, before the fast-click check,
                // but a request is sent only when the ClickFilter does not report a fast click.
                new CountDownHelper(verifyBtn).start();
                if(!countDownHelper.isFastClick()){
                    sendVerifyCode(mobile);
                }
                break;
            case R.id.input_type_iv:
                togglePasswordVisibility();
                break;
            case R.id.confirm_btn:

               String verifyStr = verifyCet.getText().toString().trim();
                String pwd = newPwdCet.getText().toString().trim();
                // Checks run in order: empty code, empty password, then a length other than 6. The
                // first failure shows its message and returns with confirm still enabled.
                if(verifyStr.isEmpty()){
                    showToast("请输入验证码");
                    return;
                }
                if(pwd.isEmpty()) {
                    showToast("请输入新密码");
                    return;
                }
                if(pwd.length()!=6){
                    showToast("支付密码为6位数字");
                    return;
                }
                // Confirm is disabled before the request so repeated taps cannot submit twice.
                // Only handleFailure enables it again, because success closes the page.
                confirmBtn.setEnabled(false);
                // The password is first passed through DigestUtil.digest. That result is then
                // encrypted by CipherUtil with the customer id as a string and 0 as arguments, and
                // the outcome is what gets submitted.
                String pwdStr = CipherUtil.encrypt("" + AppConfig.getCustomerId(), DigestUtil.digest(pwd), 0);
                changePayPassword(pwdStr);
                break;
        }
    }
    /**
     * 修改密码
     * @param pwdStr 密码
     **/
    public void changePayPassword(String pwdStr){
        showLoading();
        // The verification code is read from the field again here rather than passed in, so the
        // request carries the field's trimmed content at submit time.
        ApiClient.getInstance().updatePayPassword(AppConfig.getCustomerId(), pwdStr, verifyCet.getText().toString().trim(), new BaseApiRequest(this,false,false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                showToast("更改成功");
                closePage();
            }

            @Override
            public void onState(int rc) {

            }

            @Override
            public void handleFailure(ApiResponse response) {
                // Base failure handling runs first; then the loading indicator is hidden, the
                // server message is shown and confirm is re-enabled so the user can retry.
                super.handleFailure(response);
                hideLoading();
                showToast(response.getMessage());
                confirmBtn.setEnabled(true);
            }
        });
    }
    /**
     * 发送验证验证
     * @param phone 电话
     */
    public void sendVerifyCode(String phone){

        showLoading();
        // Sends the customer id, the phone number and payPassword. On success, confirm becomes
        // enabled and gets the main-color background. No failure handler is overridden here, so
        // confirm stays disabled after a failed send.
        ApiClient.getInstance().sendPayPasswordVerifyCode(AppConfig.getCustomerId(), phone,payPassword ,new BaseApiRequest(this) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);

            }

            @Override
            public void onState(int rc) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed to onPageStart and onPageEnd, so the two calls pair up as
        // one page visit in the statistics.
        StatService.onPageStart(this, "修改支付密码"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改支付密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

}
