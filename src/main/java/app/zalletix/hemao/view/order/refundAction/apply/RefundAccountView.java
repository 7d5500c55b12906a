/*
 * Holds the refund account from the server and two radio buttons for where the money goes.
 * setRefundAccountBean stores the account and preselects a button from its type. getAccount writes
 * the current choice back into that same object, so the account must be set before the choice is
 * read.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * Where a refund goes: back the way it was paid (account type 0) or to the account balance (1),
 * the balance only when the refund allows it.
 */
public class RefundAccountView extends LinearLayout {

    private RadioButton returnBackRb;
    private RadioButton balanceRb;
    private RefundAccountBean account;

    public RefundAccountView(Context context) {
        this(context, null);
    }

    public RefundAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_account, this);
        returnBackRb = findViewById(R.id.account_return_back_rb);
        balanceRb = findViewById(R.id.account_balance_rb);
    }

    /**
     * A null account is stored and nothing else changes, so the buttons keep their previous state
     * and getAccount later returns null.
     */
    public void setRefundAccountBean(RefundAccountBean account) {
        this.account = account;
        if (account == null) {
            return;
        }
        // The balance button shows only when isEnableReturnBack is true. Any account type other
        // than 1 checks the return-back button; for example, types 0 and 2 both do.
        balanceRb.setVisibility(account.isEnableReturnBack() ? View.VISIBLE : View.GONE);
        returnBackRb.setChecked(account.getAccountType() != 1);
        balanceRb.setChecked(account.getAccountType() == 1);
    }

    /**
     * The account with the type chosen; null before the refund's account is known.
     */
    public RefundAccountBean getAccount() {
        if (account == null) {
            return null;
        }
        // Changes and returns the stored bean itself: a checked balance button gives "1", anything
        // else gives "0".
        account.setAccountType(balanceRb.isChecked() ? "1" : "0");
        return account;
    }

    /**
     * Only tests for null, showing a toast and returning false. Passing the result of getAccount
     * catches a refund whose account is not known yet.
     */
    public boolean checkAccount(RefundAccountBean selected) {
        if (selected == null) {
            ToastUtil.showToast(getContext(), "请选择退款方式");
            return false;
        }
        return true;
    }
}
