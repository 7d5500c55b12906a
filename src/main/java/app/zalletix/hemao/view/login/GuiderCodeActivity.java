/*
 * Screen where a code is typed on a secure keypad or filled in from a scan, then checked by the
 * server. A full keypad entry or a scan result sends a request, and the shared requestCallback
 * either shows the error line and clears the digits, or moves on. The EXTRA_FLAG value picks the
 * route. With 100, the scan button is hidden, no logged-in check is made, and success leads to
 * registration. With any other value, a current user is needed and success leads to brand join. A
 * local broadcast can close the page from elsewhere.
 */
package app.zalletix.hemao.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.logic.login.CodeLoginRequest;
import app.zalletix.hemao.model.javabean.login.GuideBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.SecureKeyboardInput;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;

public class GuiderCodeActivity extends BaseActivity {

    /**
     * Intent extra key read in initData. The value 100 switches the screen to its registration
     * route, and a missing extra gives -1.
     */
    public final static String EXTRA_FLAG = "flag";

    private int flag;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.llyt_input)
    LinearLayout llytInput;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private SecureKeyboardInput codeInputView;//安全输入控件
    /**
     * Passed on unchanged to the brand-join screen, together with verifyCode. Both come from the
     * launching intent.
     */
    private int type = 0;
    private String verifyCode;

    @Override
    public void setupActionBar() {
        getSupportBar().setupWithToolbar(toolbar, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        flag = intent.getIntExtra(EXTRA_FLAG, -1);
        type = intent.getIntExtra("Type", 0);
        verifyCode = intent.getStringExtra("verifyCode");
        initToolbar();
        initInputViews();

        // Lets another screen close this one by sending this action as a local broadcast.
        // onReceive matches it ignoring case.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_GUIDER_CODE");
        registerLocalReceiver(intentFilter);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("ACTION_CLOSE_GUIDER_CODE".equalsIgnoreCase(intent.getAction())) {
            finishPage();
        }
    }

    /**
     * 初始化标题栏
     */
    public void initToolbar() {
        setupActionBar();
        // Removes the navigation icon after setup, so the toolbar shows no back button and leaving
        // goes through onBackPressed.
        toolbar.setNavigationIcon(null);
        toolbarTitle.setText("邀请码");
        // 100 时不显示扫码按钮
        if (flag != 100) {
            toolbarRightIv.setImageResource(R.drawable.ic_title_scan);
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    private void initInputViews() {
        tvInfo.setText("请输入邀请码");

        tvMsg.setText("输入的邀请码无效");

        // The keypad draws into llytInput. onInputFull fires once all digits are entered, and only
        // then is the code sent.
        codeInputView = new SecureKeyboardInput(this, llytInput, new SecureKeyboardInput.OnInputListener() {

            @SuppressLint("NewApi")
            @Override
            public void onInputFull(String inputText) {
                if (flag == 100) {
                    verifyInputCode();
                } else {
                    // Outside the flag-100 route, a full entry with no current user is ignored: no
                    // request is sent and no message is shown.
                    if (AppConfig.currentUser != null) {
                        verifyInputCode();
                    }
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onInputChanged(String inputText) {
                // Nothing
            }
        });
        codeInputView.showKeyboard();
        // Tapping the input area brings the keypad back. Returning false leaves the touch for
        // other handlers.
        llytInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                codeInputView.showKeyboard();
                return false;
            }
        });
    }

    /**
     * 验证输入码
     */
    private void verifyInputCode() {
        String code = codeInputView.getValue().trim().toString();
        // Hides an earlier error before the new request, so a stale message is not left showing.
        tvMsg.setVisibility(View.GONE);
        ApiClient.getInstance().requestGuiderCode(code, requestCallback);
    }

    private void jumpToBrandJoin(GuideBean guideBean) {
        Intent intent = new Intent(context, BrandJoinActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("EXTRA_GUIDE_MESSAGE", guideBean);
        intent.putExtra("verifyCode", verifyCode);
        startActivity(intent);
    }

    /**
     * One callback serves both the typed-code check and the bindGuider call made after a scan, so
     * both share the same failure and success handling.
     */
    private BaseApiRequest requestCallback = new BaseApiRequest(this, false, false) {

        @Override
        public void onState(int state) {
        }

        @Override
        public void handleFailure(ApiResponse response) {
            super.handleFailure(response);
            // A failure with code "000" leaves the error line and input as they are. Any other
            // code shows the error and empties the keypad for a new try.
            if (!"000".equals(response.getCode())) {
                tvMsg.setVisibility(View.VISIBLE);
                codeInputView.clearDigits();
            }
        }

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            // The alias is stored before parsing, so it is saved even when the ids later prove
            // invalid.
            AppConfig2.setGuiderAlias(context, response.getResultString("guiderAlias"));
            GuideBean guideBean = JsonParser2.getInstance().fromJson(response.getResult(), GuideBean.class);
            String businessId = "";
            // When the bean is null, guiderId stays 0 and fails the guiderId <= 0 test below.
            int guiderId = 0;
            String guiderCode = "";
            if (guideBean != null) {
                guiderId = guideBean.getGuiderId();
                businessId = guideBean.getBusinessId();
                guiderCode = guideBean.getGuiderCode();
                codeInputView.setValue(guiderCode.trim());
            }
            if (flag == 100) {
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra("flag", 100);
                // The guider code string, not the numeric guiderId, is passed under the "guiderId"
                // key.
                intent.putExtra("guiderId", guiderCode);
                startActivity(intent);
                finishPage();
            } else {
                // Both ids must be positive. For example, businessId "12" with guiderId 5 opens
                // brand join, while guiderId 0 shows the error and clears the digits.
                if (NumberUtils.toInt(businessId) <= 0 || guiderId <= 0) {
                    tvMsg.setVisibility(View.VISIBLE);
                    codeInputView.clearDigits();
                } else {
                    jumpToBrandJoin(guideBean);
                }
            }
        }
    };

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        if (tvMsg.getVisibility() == View.VISIBLE) {
            tvMsg.setVisibility(View.GONE);
        }
        Intent intent = new Intent(context, ScanDefaultActivity.class);
        intent.putExtra("activityTag", "activityTag");
        // Request code 0. onActivityResult ignores it and checks only the result code.
        startActivityForResult(intent, 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guider_code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scanned text under "code" goes to CodeLoginRequest, which reports a login type
            // and a guider code. A blank guider code ends here.
            new CodeLoginRequest().requestLogin(data.getStringExtra("code"), new CodeLoginRequest.ResultCallback() {
                @Override
                public void onResult(int loginType, String guiderCode) {
                    if (!StringUtil.isBlank(guiderCode)) {
                        MobclickAgent.onEvent(context, "codeLoginByCode");
                        // Type 1 puts the code on the keypad and verifies it, only when there is a
                        // current user. Type 2 binds it directly with empty other arguments, and
                        // its result reaches requestCallback just like a typed code.
                        if (loginType == 1) {
                            codeInputView.setValue(guiderCode.trim());
                            if (AppConfig.currentUser != null) {
                                verifyInputCode();
                            }
                        } else if (loginType == 2) {
                            ApiClient.getInstance().bindGuider("", guiderCode, "", "", requestCallback);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel to the caller before the normal back handling closes the page.
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind, the bound view fields are null, so nothing may touch them once the page is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so the start and end of the visit pair up.
        StatService.onPageStart(this, "邀请码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请码");
    }
}
