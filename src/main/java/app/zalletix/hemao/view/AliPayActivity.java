/*
 * Shows a payment page in an AliPayWebView under a titled toolbar, loading the URL passed in the
 * WEB_URL intent extra.
 */
package app.zalletix.hemao.view;

import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.view.widgets.AliPayWebView;

import butterknife.Bind;

public class AliPayActivity extends BaseActivity {

    /**
     * Callers put the page URL under this key in the launching intent.
     */
    public static final String EXTRA_WEB_URL = "WEB_URL";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    AliPayWebView webView;

    @Override
    protected void initViews() {
        String requestUrl = getIntent().getStringExtra(EXTRA_WEB_URL);

        setToolbarTitle(toolbar, "支付宝支付");
        initToolbar();

        // The web view is given the activity before the URL loads, so anything the page triggers
        // while loading already has it.
        webView.setActivity(this);
        webView.loadUrl(requestUrl);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay;
    }
}
