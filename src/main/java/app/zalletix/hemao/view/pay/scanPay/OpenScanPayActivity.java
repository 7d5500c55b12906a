/*
 * Explains the pay code and, on a button tap, asks the server to open it through
 * requestScanCodePay. On success it sets RESULT_OK and finishes, so the screen that started it for
 * a result can load the code again.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Opening the member's pay code: what paying with it means, and the button that opens it; the
 * code screen loads the code again when this closes.
 */
public class OpenScanPayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_scan_pay;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "开启付款码");
        // The screen finishes only on success; on any other reply it stays open for another try.
        findViewById(R.id.open_scan_pay_btn).setOnClickListener(v ->
                ApiClient.getInstance().requestScanCodePay("", new BaseApiRequest(this, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        // The result is set before finish so that it reaches the caller.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onState(int state) {
                    }
                }));
    }
}
