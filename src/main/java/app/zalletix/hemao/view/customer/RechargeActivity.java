/*
 * One screen serves both kinds of recharge. initView shows either the card inputs or the amount
 * input depending on rechargeType, and submit checks only the shown fields before calling the
 * presenter. The presenter answers through onCardRecharged or onRechargeOrderCreated, and each of
 * these closes the page.
 */
package app.zalletix.hemao.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.presenter.customer.RechargePresenter;
import app.zalletix.hemao.presenter.customer.contract.RechargeView;
import app.zalletix.hemao.util.ProductNavigator;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Recharges the wallet. The "rechargeType" extra picks the mode: 1 takes a rechargeable card's
 * number and password into the balance, 2 makes an online recharge's order of the amount and
 * opens its pay page.
 */
public class RechargeActivity extends BaseActivity2<RechargePresenter> implements RechargeView {

    public static final int TYPE_CARD = 1;
    public static final int TYPE_ONLINE = 2;

    /**
     * Set once in initView; any value other than TYPE_CARD behaves as online recharge.
     */
    private int rechargeType;
    private EditText cardNoEt;
    private EditText cardPasswordEt;
    private EditText amountEt;

    @NonNull
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to online recharge.
        rechargeType = getIntent().getIntExtra("rechargeType", TYPE_ONLINE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().initToolbar(toolbar, true);
        setToolbarTitle(toolbar, rechargeType == TYPE_CARD ? "充值卡充值" : "在线充值");
        cardNoEt = findViewById(R.id.card_no_et);
        cardPasswordEt = findViewById(R.id.card_password_et);
        amountEt = findViewById(R.id.recharge_amount_et);
        // Only one of the two input groups is ever shown, so only the current mode's fields can be
        // filled in.
        findViewById(R.id.recharge_card_ll).setVisibility(rechargeType == TYPE_CARD ? View.VISIBLE : View.GONE);
        findViewById(R.id.recharge_online_ll).setVisibility(rechargeType == TYPE_CARD ? View.GONE : View.VISIBLE);
        // Clicks are throttled: after one tap, further taps within a second are dropped, so a
        // double tap cannot submit twice.
        RxView.clicks(findViewById(R.id.recharge_confirm_btn))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submit();
                    }
                });
    }

    private void submit() {
        if (rechargeType == TYPE_CARD) {
            // Inputs are trimmed, so a field holding only spaces counts as empty.
            String cardNo = cardNoEt.getText().toString().trim();
            String password = cardPasswordEt.getText().toString().trim();
            if (StringUtil.isEmpty(cardNo)) {
                showToast("请输入充值卡卡号");
                return;
            }
            if (StringUtil.isEmpty(password)) {
                showToast("请输入充值卡密码");
                return;
            }
            getPresenter().rechargeByCard(AppConfig.getCustomerId(), cardNo, password);
        } else {
            String amount = amountEt.getText().toString().trim();
            if (StringUtil.isEmpty(amount)) {
                showToast("请输入充值金额");
                return;
            }
            // Only emptiness is checked here, and the amount goes to the presenter as the typed
            // string.
            getPresenter().rechargeOnline(AppConfig.getCustomerId(), amount);
        }
    }

    @Override
    public void onCardRecharged(String accountAmount) {
        // The balance string is shown as the presenter gives it; for example, 100.00 appears as
        // 充值成功，当前余额100.00元.
        showToast("充值成功，当前余额" + accountAmount + "元");
        closePage();
    }

    @Override
    public void onRechargeOrderCreated(String orderNo) {
        // The pay page opens first and then this form closes, so going back from payment skips the
        // recharge form.
        ProductNavigator.startRechargePay(this, orderNo);
        closePage();
    }
}
