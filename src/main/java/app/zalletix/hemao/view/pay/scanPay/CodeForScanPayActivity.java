/*
 * Shows the user's payment code screen and runs scan-to-pay setup through a ScanPayPresenter,
 * whose results arrive through the view callbacks in this class. On start it fetches the payment
 * code for this device, and the callbacks then show one of three panels: the QR and bar code panel
 * (with raised brightness and payment polling), a panel for when the user has not turned on scan
 * pay, or one for when the seller has not. Turning scan pay on opens OpenScanPayActivity, and its
 * result triggers a new fetch; device verification goes through an SMS dialog with a 60-second
 * resend countdown. paymentCode, qrCodeUrl and barCodeUrl are written both by showScanCode and by
 * EventBus events.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.hemao.presenter.scanpay.ScanPayPresenter;
import app.zalletix.hemao.presenter.scanpay.contract.ScanPayView;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CodeForScanPayActivity extends BaseActivity2 implements View.OnClickListener, ScanPayView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.llyt_scan_code)
    LinearLayout scanCodeLayout;
    @Bind(R.id.llyt_seller_no_open)
    LinearLayout sellerNoOpenLayout;
    @Bind(R.id.llyt_customer_no_open)
    LinearLayout customerNoOpenLayout;
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;
    @Bind(R.id.tv_open_scan_pay)
    TextView openScanPayTv;
    @Bind(R.id.tv_account_amount)
    TextView accountAmountTv;

    /**
     * Built on the first tap of the toolbar's right icon and reused on later taps.
     */
    private ScanPayCancelDialog cancelPayDialog;

    /**
     * Drives the SMS resend countdown; it is ended when the count reaches zero or when
     * verification succeeds.
     */
    private Subscription countdownSubscription;

    /**
     * Built once by showSmsVerifyDialog and shown again on later calls, so its message text and
     * listeners are set only the first time.
     */
    private AlertDialog verifyDialog;

    private String paymentCode;
    private String qrCodeUrl;
    private String barCodeUrl;

    /**
     * False for 60 seconds after the open button is tapped; it also keeps showCustomerNotOpen from
     * recoloring the button during that wait.
     */
    private boolean canOpenScanPay = true;
    /**
     * True while an SMS code request is pending or counting down; it stops the get-code link from
     * sending another request.
     */
    private boolean smsRequested = false;

    /**
     * The get-code link inside verifyDialog, assigned when that dialog is built; startCountdown
     * writes to it, so the dialog has to exist before the countdown ticks.
     */
    private TextView getCodeTv;

    /**
     * Starts as the current user's mobile number and is replaced by a masked copy when the verify
     * dialog text is built for a member number.
     */
    private String mobileNumber;
    /**
     * Holds the screen brightness read in initViews, which resetViews restores; it is not a status
     * bar height.
     */
    private int statusBarHeight;
    /**
     * Stays empty when no member mobile is stored; the verify dialog checks it to choose its
     * message.
     */
    private String memberMobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pay_code;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Every getPresenter call in this class is cast to ScanPayPresenter, which relies on this
        // factory.
        return newPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean scanPayCodeBean) {
        paymentCode = scanPayCodeBean.getPaymentCode();
        qrCodeUrl = scanPayCodeBean.getQrCodeUrl();
        barCodeUrl = scanPayCodeBean.getBarCodeUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the payment polling started in showScanCode once the screen is destroyed.
        if (getPresenter() != null) {
            ((ScanPayPresenter) getPresenter()).setPollingEnabled(false);
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupToolbar() {
        getTitleBar().initToolbar(mToolbar, true);
    }

    @NonNull
    public ScanPayPresenter newPresenter() {
        return new ScanPayPresenter(this);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        // Read before any panel raises the brightness, so resetViews can put back the value the
        // user had.
        statusBarHeight = ScreenUtils.getScreenBrightness(this);
        mobileNumber = AppConfig.currentUser.getMobile();
        if (!StringUtil.isEmpty(AppConfig2.getMemberMobile(this))) {
            memberMobile = AppConfig2.getMemberMobile(this);
        } else {
            memberMobile = "";
        }
        // The navigation arrow goes through goBack rather than the toolbar's own handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mToolbarRightIv.setImageResource(R.drawable.ic_article_goods_ellipsize);
        // Registered here and unregistered in onDestroy; the fetch that follows reports back
        // through one of the show callbacks.
        EventBus.getDefault().register(this);
        loadPaymentCode();
    }

    @Override
    public void showCustomerNotOpen() {
        // resetViews hides all panels and restores brightness, so only the customer panel ends up
        // visible.
        resetViews();
        mToolbarTitle.setText("开启付款");
        mToolbarRightIv.setVisibility(View.GONE);
        // During the 60-second lockout the button keeps its gray color instead of being recolored.
        if (canOpenScanPay) {
            openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        customerNoOpenLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanCode(ScanPayCodeBean scanPayCodeBean) {
        // Resets first and then raises the brightness to 200, which stays until the next
        // resetViews.
        resetViews();
        ScreenUtils.setScreenBrightness(this, 200);
        scanCodeLayout.setVisibility(View.VISIBLE);
        paymentCode = scanPayCodeBean.getPaymentCode();
        barCodeUrl = scanPayCodeBean.getBarCodeUrl();
        qrCodeUrl = scanPayCodeBean.getQrCodeUrl();
        CodeImageBuilder imageBuilder = new CodeImageBuilder();
        // Both code images get the same 154 x 154 size, converted to pixels by SizeUtils.dp2px before use.
        imageBuilder.setSize(SizeUtils.dp2px(154.0F), SizeUtils.dp2px(154.0F));
        // Both images encode the payment code itself; the two URL fields are stored but not drawn
        // here.
        imageBuilder.createQrCode(paymentCode, qrCodeIv);
        imageBuilder.createBarCode(paymentCode, barCodeIv);

        // The balance line reads as the label text followed by the amount in brackets, and polling
        // then starts for the same code that was just drawn.
        StringUtil.setText(accountAmountTv, "余额 剩余(¥" + scanPayCodeBean.getAccountAmount() + ")");
        ((ScanPayPresenter) getPresenter()).startPaymentPolling(scanPayCodeBean.getPaymentCode());
    }

    /**
     * Fetches by the app's device id; it runs at start, after verification, after a failed open
     * and after returning from OpenScanPayActivity.
     */
    private void loadPaymentCode() {
        ((ScanPayPresenter) getPresenter()).fetchPaymentCode(App.getInstance().deviceUniqueId);
    }

    @Override
    public void showSellerNotOpen() {
        resetViews();
        // Hiding the right icon also makes the cancel menu unreachable from this panel.
        mToolbarRightIv.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showOpenScanPayDialog() {
        // The dialog cannot be cancelled by back or outside taps. Choosing to verify opens the SMS
        // dialog and asks the presenter for a code.
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().getBuilder(context)
                .content("为保障你的账户安全，当前设备需进行身份验证后可支持扫码付，通过后下次无需验证。")
                .positiveText("开始验证")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showSmsVerifyDialog();
                        // smsRequested is set before the request, so a tap on the get-code link
                        // cannot send a second request while the first is pending.
                        smsRequested = true;
                        ((ScanPayPresenter) getPresenter()).requestSmsCode();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        goBack();
                    }
                })
                .show();
    }

    @Override
    public void startCountdown(String mobile) {
        // interval emits 0, 1, 2 and so on, one per second, starting one second in. The filter
        // passes ticks up to 60 and the map turns tick n into 60 - n, so the link reads (60S)
        // after one second and (45S) at tick 15. At tick 60 the value 0 resets the link and ends
        // the subscription.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long second) {
                        return second <= 60;
                    }
                })
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long second) {
                        return new Integer((int) (60 - second));
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer second) {
                        // Zero marks the end: the link returns to its normal color and text, and
                        // smsRequested is cleared so a new code can be requested.
                        if (second == 0) {
                            getCodeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                            getCodeTv.setText("获取验证码");
                            smsRequested = false;
                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                            }
                        } else {
                            getCodeTv.setTextColor(getResources().getColor(R.color.light_text_color));
                            getCodeTv.setText("(" + second + "S)重新获取");
                        }
                    }
                });
    }

    @Override
    public void onVerifySuccess() {
        // Closes the dialog and stops the countdown, then fetches the payment code again.
        showToast("验证成功~");
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        loadPaymentCode();
    }

    @Override
    public void onVerifyError() {
        com.sylarix.androidframe.common.toast.ToastUtil.show(this, "验证码错误");
    }

    @Override
    public void onOpenFailed() {
        // Fetches the code again, then turns payment polling off.
        loadPaymentCode();
        ((ScanPayPresenter) getPresenter()).setPollingEnabled(false);
    }

    @Override
    public void onPaymentSuccess(String payment) {
        // Passes the payment string to ScanPaySuccessActivity and posts a PaymentSuccessEvent to
        // other EventBus subscribers.
        Intent intent = new Intent(this, ScanPaySuccessActivity.class);
        intent.putExtra("payment", payment);
        openActivity(intent, true);
        EventBus.getDefault().post(new PaymentSuccessEvent());
    }

    private void resetViews() {
        // First step of every panel switch: the title goes back to the default, the brightness
        // goes back to the saved value and all three panels are hidden, and callers then show the
        // panel they need.
        mToolbarTitle.setText("付款");
        ScreenUtils.setScreenBrightness(this, statusBarHeight);
        scanCodeLayout.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.GONE);
        customerNoOpenLayout.setVisibility(View.GONE);
    }

    private void showSmsVerifyDialog() {
        // Built only on the first call, so later calls reuse the same views and listeners.
        if (verifyDialog == null) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_bind_machine, null);
            TextView positiveTv = (TextView) dialogView.findViewById(R.id.tv_positive);
            getCodeTv = (TextView) dialogView.findViewById(R.id.tv_get_code);
            final EditText codeEdit = (EditText) dialogView.findViewById(R.id.et_verification_code);

            ImageView closeIv = (ImageView) dialogView.findViewById(R.id.iv_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            positiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = codeEdit.getText().toString().trim();
                    // Only a code of exactly six characters after trimming reaches the presenter;
                    // anything else gets a local error toast.
                    if (code.length() == 6) {
                        ((ScanPayPresenter) getPresenter()).verifySmsCode(App.getInstance().deviceUniqueId, code);
                    } else {
                        showToast("验证码错误~");
                    }
                }
            });
            getCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while a request is pending or the countdown is running.
                    if (smsRequested) {
                        return;
                    }
                    smsRequested = true;
                    ((ScanPayPresenter) getPresenter()).requestSmsCode();
                }
            });
            TextView tv_text = (TextView) dialogView.findViewById(R.id.tv_text);
            // With verify type "1" and a stored member mobile, the message shows that member
            // number followed by the masked user number; otherwise it shows only the masked user
            // number. If the length checks fail, the text view keeps its layout text.
            if (AppConfig2.getVerifyType(this).equals("1")){
                if (!StringUtil.isEmpty(memberMobile)) {
                    if (mobileNumber != null && mobileNumber.length() >= 6) {
                        // mask the middle four characters of the number
                        mobileNumber = mobileNumber.substring(0, mobileNumber.length() / 2 - 2) + "****" + mobileNumber.substring(mobileNumber.length() / 2 + 2);
                        tv_text.setText("已将短信验证码发送至您的会员手机号：("+memberMobile+")" + mobileNumber + "，请输入短信验证码");
                    }
                } else {
                    if (mobileNumber != null && mobileNumber.length() > 8) {
                        // The pattern keeps three digits, masks the next four and keeps the four
                        // after them, so an 11-digit number shows its first three and last four.
                        // The length check is made on mobileNumber, while the text uses the
                        // current user's mobile.
                        tv_text.setText("已将短信验证码发送至您的会员手机号：" + AppConfig.currentUser.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
                    }
                }
            }else {
                if (mobileNumber != null && mobileNumber.length() > 8) {
                    tv_text.setText("已将短信验证码发送至您的会员手机号：" + AppConfig.currentUser.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
                }
            }
            // Not cancelable, so only the close icon (goBack) or a successful verification in
            // onVerifySuccess takes it off screen.
            verifyDialog = new AlertDialog.Builder(context)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();
        }
        verifyDialog.show();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.tv_open_scan_pay})
    public void openScanPay(View view) {
        // The toolbar icon opens the cancel menu, and the open button starts turning scan pay on.
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                //显示取消付款码
                if (null == cancelPayDialog) {
                    // The menu's three entries report to this activity's onClick.
                    cancelPayDialog = new ScanPayCancelDialog(this, R.layout.dialog_cannel_scan_pay);
                    cancelPayDialog.getView(R.id.tv_use_instruction).setOnClickListener(this);
                    cancelPayDialog.getView(R.id.tv_cannel_scan_pay).setOnClickListener(this);
                    cancelPayDialog.getView(R.id.tv_cannel).setOnClickListener(this);
                    cancelPayDialog.show();
                } else {
                    if (!cancelPayDialog.isShowing())
                        cancelPayDialog.show();
                }
                break;
            case R.id.tv_open_scan_pay:
                // Taps within 60 seconds of the previous accepted tap are ignored.
                if (!canOpenScanPay) {
                    return;
                }
                canOpenScanPay = false;
                openScanPayTv.setTextColor(Color.parseColor("#999999"));
                openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_unscan_pay));
                // re-enable the button after 60 seconds
                Observable.timer(60, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .map(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long seconds) {
                                canOpenScanPay = true;
                                return canOpenScanPay;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean result) {
                                openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
                                openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_open_scan_pay));
                            }
                        });

                // Request code 1 is the value onActivityResult checks before fetching the code
                // again.
                openActivity(new Intent(context, OpenScanPayActivity.class), 1, false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the cancel menu entries registered in openScanPay, and each entry closes the
        // menu.
        switch (v.getId()) {
            case R.id.tv_use_instruction://使用说明
                ProductNavigator.toUseInstruction((Context) this, AppConfig.currentUser.getBusinessId());
                if (null != cancelPayDialog)
                    cancelPayDialog.dismiss();
                break;
            case R.id.tv_cannel_scan_pay://暂停付款码
                // A new ConfirmDialog is built on each tap; confirming asks the presenter to
                // disable scan pay.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.getTitleTv().setText("是否暂停使用付款码");
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ScanPayPresenter) getPresenter()).disableScanPay();
                        dialog.dismiss();
                    }
                });
                if (null != cancelPayDialog)
                    cancelPayDialog.dismiss();
                dialog.show();
                break;
            case R.id.tv_cannel:
                if (null != cancelPayDialog)
                    cancelPayDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches again for request code 1 whatever the result code is, so both a completed and an
        // abandoned opening lead to a new fetch.
        if (requestCode == 1) {
            loadPaymentCode();
        }
    }

    @OnClick({R.id.iv_qr_code, R.id.iv_bar_code})
    public void showCode(View view) {
        // Both screens receive the cached paymentCode under the extra "code"; it stays null until
        // showScanCode or an event has supplied a code.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                Intent qrIntent = new Intent(this, QrCodeActivity.class);
                qrIntent.putExtra("code", paymentCode);
                startActivity(qrIntent);
                break;
            case R.id.iv_bar_code:
                Intent barIntent = new Intent(this, BarCodeActivity.class);
                barIntent.putExtra("code", paymentCode);
                openActivity(barIntent, false);
                break;
        }
    }

}
