/*
 * Shows the "payment" extra as the paid amount after "¥", exactly as passed and not reformatted;
 * an absent extra shows the sign alone. The done button closes the screen.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * A store was paid with the member's pay code: the amount ("payment").
 */
public class ScanPaySuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pay_success;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "付款成功");
        ((TextView) findViewById(R.id.scan_pay_amount_tv)).setText("¥" + StringUtil.nullToEmpty(getIntent().getStringExtra("payment")));
        // Done only finishes this screen; no result is set.
        findViewById(R.id.scan_pay_done_tv).setOnClickListener(v -> finish());
    }
}
