/*
 * A balance payment row: bindData stores the balance and the payment from WaitPayInfoBean and
 * shows the balance, marked unusable when the PayView controller is missing or not paying. A tap
 * toggles the checked state, which shows the password row and is passed to the controller.
 * isFullBalancePay and isMixedPay compare the stored amounts, and validate and
 * getAccountBalancePwd give the pay page the typed password. setListener must come before
 * bindData, or the row is bound as unusable.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.hemao.view.pay.common.PayView;

import com.sylarix.androidframe.common.text.encrypt.EncodeUtil;
import com.sylarix.androidframe.common.text.encrypt.EncryptUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.text.DecimalFormat;

/**
 * Paying with the account balance: the balance and, once chosen, the pay password. A balance that
 * covers the payment pays it all; a smaller one is mixed with a third-party payment for the rest.
 */
public class PayBalanceView extends LinearLayout {

    private ImageView selectIv;
    private TextView amountTv;
    private EditText pwdEt;
    private View pwdLl;
    private PayView payController;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private boolean checked;
    /**
     * Both amounts are set only by bindData and stay 0 before it.
     */
    private double accountAmount;
    private double payment;

    public PayBalanceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pay_balance_order, this);
        selectIv = findViewById(R.id.balance_select_iv);
        amountTv = findViewById(R.id.balance_amount_tv);
        pwdEt = findViewById(R.id.balance_pwd_et);
        pwdLl = findViewById(R.id.balance_pwd_ll);
        findViewById(R.id.balance_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a usable balance can be chosen; choosing it clears cash on delivery and folds
                // the third-party choice where the balance covers the payment.
                if (payController != null && payController.isPaying()) {
                    // The flag flips first, so setLoading gets the new state; without a
                    // controller, or while it is not paying, a tap changes nothing.
                    setChecked(!checked);
                    payController.setLoading(checked);
                }
            }
        });
    }

    public void setListener(PayView payController) {
        this.payController = payController;
    }

    public void bindData(BusinessPayMethodBean payMethod, WaitPayInfoBean payInfo) {
        accountAmount = payInfo.getAccountAmount();
        payment = payInfo.getPayment();
        // Usability is read once here; if isPaying changes later, the label and the select icon
        // keep the old state until bindData runs again.
        boolean usable = payController != null && payController.isPaying();
        amountTv.setText("账户余额：¥" + amountFormat.format(accountAmount) + (usable ? "" : "（不可用）"));
        selectIv.setVisibility(usable ? VISIBLE : GONE);
        // The shop setting alone decides visibility: a usable balance is still hidden when
        // isEnableAccountBalance is false.
        setVisibility(payMethod.isEnableAccountBalance() ? VISIBLE : GONE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        selectIv.setImageResource(checked ? R.drawable.img_checkbox_select : R.drawable.img_checkbox_normal);
        // Unchecking only hides the password row; the typed text stays and is used again if the
        // row is checked later.
        pwdLl.setVisibility(checked ? VISIBLE : GONE);
    }

    public boolean isFullBalancePay() {
        // Equal amounts count as full: a balance of 50.00 against a payment of 50.00 is full,
        // while 30.00 against 50.00 is mixed. When unchecked, both checks are false.
        return checked && accountAmount >= payment;
    }

    public boolean isMixedPay() {
        return checked && accountAmount < payment;
    }

    /**
     * A chosen balance needs its pay password.
     */
    public boolean validate() {
        // An unchecked balance always passes; a checked one fails on an empty or all-blank
        // password.
        if (checked && getAccountBalancePwd().isEmpty()) {
            ToastUtil.showToast(getContext(), "请输入支付密码");
            return false;
        }
        return true;
    }

    /**
     * The pay password as the pay password screen stores it: its digest, encrypted with the
     * customer id as key (empty while none is typed).
     */
    public String getAccountBalancePwd() {
        String pwd = pwdEt.getText().toString().trim();
        // Blank input is returned as the empty string without encryption; the "" + turns the
        // customer id into the key string.
        return pwd.isEmpty() ? pwd : EncryptUtil.encrypt("" + AppConfig.getCustomerId(), EncodeUtil.encode(pwd), 0);
    }

    /**
     * Orders are paid with the password; no verify code is asked.
     */
    public String getVerifyCode() {
        return "";
    }

    public void release() {
    }
}
