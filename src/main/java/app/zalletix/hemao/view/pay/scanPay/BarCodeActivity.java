/*
 * Draws the "code" extra as a 300 by 90 dp bar code with CodeImageBuilder and shows the code and
 * the "paymentCodeTips" text under it; a tap on the image finishes the screen.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The member's pay code ("code") as a large bar code with its number and tips
 * ("paymentCodeTips"); a tap closes it.
 */
public class BarCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_show;
    }

    @Override
    protected void initView() {
        String code = getIntent().getStringExtra("code");
        ImageView codeIv = findViewById(R.id.code_show_iv);
        CodeImageBuilder builder = new CodeImageBuilder();
        // dp2px turns the dp sizes into pixels for the screen's density; for example, 300 dp at
        // density 2 is 600 px.
        builder.setSize(SizeUtils.dp2px(300.0F), SizeUtils.dp2px(90.0F));
        builder.createBarCode(code, codeIv);
        ((TextView) findViewById(R.id.code_show_tv)).setText(StringUtil.nullToEmpty(code));
        ((TextView) findViewById(R.id.code_show_tips_tv)).setText(StringUtil.nullToEmpty(getIntent().getStringExtra("paymentCodeTips")));
        codeIv.setOnClickListener(v -> finish());
    }
}
