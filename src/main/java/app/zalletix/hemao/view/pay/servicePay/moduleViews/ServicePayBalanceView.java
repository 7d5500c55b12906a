/*
 * Builds the account-balance part of a service-order payment screen. It shows the balance, offers
 * either a partial balance payment (left selector) or a full balance payment (right selector), and
 * collects an SMS code or a payment password. Order data and actions come from the ServicePayView
 * listener, so setListener must run before setData, updateSelection, validatePayInput or any
 * click, all of which may read listener.getOrderInfo() or call the listener. setData decides which
 * selector appears, updatePayOption keeps the selection flags, title, icons and verification area
 * in step, and onViewClicked handles the taps delivered by the bound listeners.
 */
package app.zalletix.hemao.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.hemao.utils.CustomerConfigUtil;
import app.zalletix.hemao.view.customer.ModifyPayPwdActivity;
import app.zalletix.hemao.view.pay.servicePay.ServicePayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.encrypt.EncodeUtil;
import com.sylarix.androidframe.common.text.encrypt.EncryptUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ButtonCountDownTimer;
import com.sylarix.androidframe.utils.ResourceUtil;

import java.text.DecimalFormat;

public class ServicePayBalanceView extends LinearLayout {

    @Bind(R.id.balance_left_select_iv)
    ImageView mBalanceLeftSelectIv;
    @Bind(R.id.balance_title_tv)
    TextView mBalanceTitleTv;
    @Bind(R.id.balance_amount_tv)
    TextView mBalanceAmountTv;
    @Bind(R.id.balance_pay_tv)
    TextView mBalancePayTv;
    @Bind(R.id.balance_right_select_iv)
    ImageView mBalanceRightSelectIv;
    @Bind(R.id.balance_cl)
    ConstraintLayout mBalanceCl;
    @Bind(R.id.verify_code_remark_tv)
    TextView mVerifyCodeRemarkTv;
    @Bind(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @Bind(R.id.send_verify_code_btn)
    Button mSendVerifyCodeBtn;
    @Bind(R.id.switch_to_pwd_tv)
    TextView mSwitchToPwdTv;
    @Bind(R.id.verify_code_cl)
    ConstraintLayout mVerifyCodeCl;
    @Bind(R.id.verify_pwd_et)
    EditText mVerifyPwdEt;
    @Bind(R.id.verify_pwd_cl)
    ConstraintLayout mVerifyPwdCl;
    @Bind(R.id.balance_verification_ll)
    LinearLayout mBalanceVerificationLl;
    @Bind(R.id.top_divide_v)
    View mTopDivideV;

    private Context mContext;
    private ServicePayView listener;

    /**
     * Formats amounts with exactly two decimals, for example 12.5 becomes 12.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * 防止验证码重复发送
     */
    private ClickFilter codeSendLimiter = new ClickFilter();
    /**
     * Stays null unless the stored tag is non-empty when the view is built.
     */
    private String mobileTag;//手机号标签

    /**
     * balanceSelected tracks the left (partial) selector and cartSelected the right (full) one.
     * Only updatePayOption changes them, and validatePayInput skips all checks when both are
     * false.
     */
    private boolean balanceSelected;//账户余额是否已选中
    private boolean cartSelected;//购物车是否已选中

    public ServicePayBalanceView(Context context) {
        this(context, null);
    }

    public ServicePayBalanceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayBalanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContext = context;

        inflate(context, R.layout.view_pay_balance, this);
        // Binding must follow inflate so the fields resolve against the layout just added to this
        // view.
        ButterKnife.bind(this);

        String mobile;
        if (!StringUtil.isEmpty(CustomerConfigUtil.getMobileTag(context))) {
            mobileTag = CustomerConfigUtil.getMobileTag(context);
        }
        mobile = AppConfig.getUser().getMobile();

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("余额支付需短信验证，验证码将发送至手机：");
        // With the tag switch set to "1" and a tag present, the tag appears in parentheses before
        // the masked number. Otherwise only the masked number is shown; in both cases that part is
        // drawn in the main colour.
        if (CustomerConfigUtil.getMobileTagSwitch(context).equals("1") && !StringUtil.isEmpty(mobileTag)) {
            //开启标签时显示手机号标签
            String mainMsgUsed = mobile.substring(0, mobile.length() / 2 - 2) + "****" + mobile.substring(mobile.length() / 2 + 2);
            spanUtils.append("(" + mobileTag + ")" + mainMsgUsed)
                    .setForegroundColor(ContextCompat.getColor(mContext,R.color.main_color));
        } else {
            String mainMsgUnused = mobile.substring(0, 3) + "****" + mobile.substring(7);
            spanUtils.append(mainMsgUnused)
                    .setForegroundColor(ContextCompat.getColor(mContext,R.color.main_color));
        }
        mVerifyCodeRemarkTv.setText(spanUtils.create());
    }

    /**
     * Drops the bound view references; the fields are null afterwards.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    /**
     * 选中或取消选中
     *
     * @param selected true 选中，false 取消选中
     */
    public void updateSelection(boolean selected) {
        // When the right selector is shown, it is toggled only if clickable, because setData makes
        // it unclickable when the customer does not use balance; a shown but locked selector
        // leaves everything unchanged. Otherwise the left selector is toggled if it is shown, and
        // if neither selector is shown nothing happens.
        if (mBalanceRightSelectIv.isShown()) {
            //右侧按钮显示时，只在可点击时切换
            if(mBalanceRightSelectIv.isClickable()){
                updatePayOption(selected, false);
            }
        } else if (mBalanceLeftSelectIv.isShown()) {
            //只显示左侧按钮时，切换余额支付
            updatePayOption(selected, true);
        }
    }

    public String getVerifyCode() {
        return mVerifyCodeEt.getText().toString();
    }

    public String getAccountBalancePwd() {
        String balancePwd = mVerifyPwdEt.getText().toString();
        if (StringUtil.isEmpty(balancePwd)) {
            return balancePwd;
        } else {
            // A non-empty password is encoded and then encrypted with the customer id as the key
            // argument. An empty one is returned unchanged, so validatePayInput can still see that
            // it is empty.
            return EncryptUtil.encrypt("" + AppConfig.getCustomerId(), EncodeUtil.encode(balancePwd), 0);
        }
    }

    /**
     * 购物车是否被锁定
     */
    public boolean isCartSelectLocked() {
        // True when the right selector is visible but setData made it unclickable, which happens
        // when the listener reports that balance is not used.
        return mBalanceRightSelectIv.isShown() && !mBalanceRightSelectIv.isClickable();
    }

    public boolean isBalanceSelected() {
        return balanceSelected;
    }

    public boolean isCartSelected() {
        return cartSelected;
    }

    /**
     * 校验验证码或支付密码是否已输入
     */
    public boolean validatePayInput() {
        // With neither option selected no balance is paid, so there is nothing to verify.
        if (!balanceSelected && !cartSelected) {
            return true;
        }
        WaitPayServiceOrderInfoBean orderInfo = listener.getOrderInfo();
        // Orders with password-free payment need neither a code nor a password.
        if (orderInfo.isOpenNoPwdPay()) {
            return true;
        }
        // Only the input area currently on screen is checked, so whichever of code or password the
        // user switched to decides which field is required and which toast appears.
        if (mVerifyCodeCl.isShown() && StringUtil.isEmpty(getVerifyCode())) {
            ToastUtil.showToast(mContext, "请输入短信验证码");
            return false;
        } else if (mVerifyPwdCl.isShown() && StringUtil.isEmpty(getAccountBalancePwd())) {
            ToastUtil.showToast(mContext, "请输入支付密码");
            return false;
        }
        return true;
    }

    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        mBalanceAmountTv.setText("当前余额：¥" + moneyFormat.format(orderInfo.getAccountAmount()));
        // The switch-to-password link appears only when the order allows paying by balance
        // password.
        mSwitchToPwdTv.setVisibility(orderInfo.isOpenAccountBalancePwdPay() ? VISIBLE : GONE);

        boolean balanceUsed = listener.isBalanceUsed();
        // When balance is not used, the right selector keeps its layout visibility but becomes
        // unclickable, the balance text turns grey and verification is hidden. From then on
        // isCartSelectLocked reports true whenever that selector is shown.
        if (!balanceUsed) {
            /*
             *顾客不使用余额支付时，右侧选中按钮不可点击，余额信息置灰
             */
            mTopDivideV.setVisibility(VISIBLE);
            mBalanceRightSelectIv.setClickable(false);
            mBalanceTitleTv.setTextColor(ResourceUtil.getColor(R.color.color_BBBBBB));
            mBalanceAmountTv.setTextColor(ResourceUtil.getColor(R.color.color_BBBBBB));
            mBalanceVerificationLl.setVisibility(GONE);
        } else {
            // Example: a payment of 100 with a balance of 30 takes this branch, selects the left
            // option and shows ¥30.00 as the balance part. A payment of 50 with a balance of 80
            // takes the next branch and selects the right option, titled with ¥50.00. A zero
            // balance with the payment above it matches neither branch, so setData selects
            // nothing.
            if (orderInfo.getPayment() > orderInfo.getAccountAmount() && orderInfo.getAccountAmount() != 0) {
                /*
                 *账户余额不能支付全单且账户余额不为0时，显示左侧按钮和余额支付金额
                 */
                updatePayOption(true, true);

                mBalanceLeftSelectIv.setVisibility(VISIBLE);
                mBalancePayTv.setVisibility(VISIBLE);
                mBalanceRightSelectIv.setVisibility(GONE);
                mBalanceVerificationLl.setVisibility(orderInfo.isOpenNoPwdPay() ? GONE : VISIBLE);
            } else if (orderInfo.getPayment() <= orderInfo.getAccountAmount()) {
                /*
                 * 当前余额可用于支付全单时，选中右侧按钮
                 */
                updatePayOption(true, false);
                mBalanceVerificationLl.setVisibility(orderInfo.isOpenNoPwdPay() ? GONE : VISIBLE);
            }
        }
    }

    /**
     * Sets one option's flag and icon and, for the left option, the paid amount. It then shows the
     * verification area only when selecting and only if the order lacks password-free payment. The
     * title carries the payment amount only when the right option is being selected; a left-option
     * change or any deselection resets it to the plain label. The other option's flag is left as
     * it was.
     */
    private void updatePayOption(boolean selected, boolean isBalancePay) {
        //切换选项时，重置标题
        if (isBalancePay || !selected) {
            mBalanceTitleTv.setText("余额支付");
        } else {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("余额支付: ")
                    .append("¥" + moneyFormat.format(listener.getOrderInfo().getPayment()))
                    .setForegroundColor(ResourceUtil.getColor(R.color.color_FF5C30));
            mBalanceTitleTv.setText(spanUtils.create());
        }

        if (isBalancePay) {
            balanceSelected = selected;
        } else {
            cartSelected = selected;
        }

        if (isBalancePay) {
            mBalanceLeftSelectIv.setImageResource(selected ? R.drawable.ic_pay_balance_selected : R.drawable.ic_pay_balance_unselected);
            // Deselecting shows ¥0.00 as the balance portion.
            mBalancePayTv.setText("¥" + (selected ? moneyFormat
                    .format(listener.getOrderInfo().getAccountAmount()) : "0.00"));
        } else {
            mBalanceRightSelectIv.setImageResource(selected ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        }

        if (selected) {
            mBalanceVerificationLl.setVisibility(listener.getOrderInfo().isOpenNoPwdPay() ? GONE : VISIBLE);
        } else {
            mBalanceVerificationLl.setVisibility(GONE);
        }
    }

    @OnClick({R.id.balance_left_select_iv, R.id.balance_right_select_iv, R.id.send_verify_code_btn, R.id.switch_to_pwd_tv, R.id.switch_to_code_tv, R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching between code and password only swaps which area is visible, and
            // validatePayInput depends on that through isShown.
            case R.id.switch_to_pwd_tv:
                mVerifyPwdCl.setVisibility(VISIBLE);
                mVerifyCodeCl.setVisibility(GONE);
                break;
            case R.id.switch_to_code_tv:
                mVerifyPwdCl.setVisibility(GONE);
                mVerifyCodeCl.setVisibility(VISIBLE);
                break;
            case R.id.balance_left_select_iv:
                // Toggles first and then passes the new state to the listener, so third-party
                // enabling follows the selector just tapped.
                updatePayOption(!balanceSelected, true);
                listener.setThirdPartyEnabled(balanceSelected);
                break;
            case R.id.balance_right_select_iv:
                updatePayOption(!cartSelected, false);
                listener.setThirdPartyEnabled(cartSelected);
                break;
            case R.id.send_verify_code_btn:
                // A repeated tap caught by codeSendLimiter returns before a new countdown starts
                // or another code is sent.
                if (codeSendLimiter.isFastClick()) {
                    return;
                }
                // A fresh countdown on the send button starts before the request goes out through
                // the listener's presenter, carrying the customer id, the order id and the stored
                // mobile tag read at click time.
                ButtonCountDownTimer timerHelper = new ButtonCountDownTimer(mSendVerifyCodeBtn);
                timerHelper.start();
                listener.getPresenter().sendVerifyCode(AppConfig.getCustomerId(), listener.getOrderInfo().getOrderId(), CustomerConfigUtil.getMobileTag(mContext));
                break;
            case R.id.forget_pwd_tv:
                // Opens the screen for changing the payment password.
                mContext.startActivity(new Intent(mContext,ModifyPayPwdActivity.class));
                break;
        }
    }
}
