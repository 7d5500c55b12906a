/*
 * Shows a payment-failure screen whose content depends on the integer "type" extra. Type 0, the
 * default, shows the recharge failure panel. Type 1 shows the balance-payment failure panel with a
 * refund reminder built from the order, money and payment extras. initView must set type before
 * any exit path runs. Every way out (toolbar navigation, the back button and the system back key)
 * goes through exitPayFail, which opens the order detail page first only when type is 1.
 */
package app.zalletix.hemao.view.pay;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

public class PayFailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recharge_fail_ll)
    LinearLayout rechargeFailLl;
    @Bind(R.id.remind_tv)
    TextView remindTv;
    @Bind(R.id.balance_pay_fail_ll)
    LinearLayout balancePayFailLl;
    private int type;
    private String orderId;
    private String payment;
    private String moneyId;

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(toolbar, true);
    }


    @Override
    protected void initView() {
        setupToolbar();
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 0 gets the order-failure title, including values that match neither
        // switch case and so reveal no panel.
        toolbarTitle.setText(type == 0 ? "支付失败" : "订单失败");
        // Set after setupToolbar so it replaces any navigation listener the toolbar binding may
        // have installed on the toolbar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPayFail();
            }
        });
        switch (type) {
            case 0:
                showRechargeFailView();
                break;
            case 1:
                showBalancePayFailView();
                break;
        }
    }

    private void showRechargeFailView() {
        rechargeFailLl.setVisibility(View.VISIBLE);
    }

    private void showBalancePayFailView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        moneyId = intent.getStringExtra("money_id");
        payment = intent.getStringExtra("payment");
        ActivityHelper.register(this);
        balancePayFailLl.setVisibility(View.VISIBLE);

        // The amount is appended as its own span so only "¥" plus payment takes the main colour.
        // For example, payment "25.00" gives a coloured "¥25.00" between the two plain sentences.
        SpanUtils remindText = new SpanUtils();
        remindText.append("您已使用第三方在线支付了")
                .append("¥" + payment).setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                .append("。由于订单取消，已支付的金额需退还，请尽快完善退款信息。");
        remindTv.setText(remindText.create());
    }

    @OnClick({R.id.back_btn, R.id.goto_refund_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                exitPayFail();
                break;
            case R.id.goto_refund_btn:
                // The refund page is started before this screen closes; the money id is passed as
                // a string built by concatenation.
                ProductNavigator.startRefundPage(this, 4, "" + moneyId, true, false);
                closePage();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fail;
    }



    @Override
    public void onBackPressed() {
        exitPayFail();
    }

    /**
     * The order id is read from the extras only for type 1, which is why the detail page is opened
     * only in that case.
     */
    private void exitPayFail() {
        if (type == 1) {
            ProductNavigator.startOrderDetail(PayFailActivity.this, orderId + "", true,false);
        }
        closePage();
    }
}
