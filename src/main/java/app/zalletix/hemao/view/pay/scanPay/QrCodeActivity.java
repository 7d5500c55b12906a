/*
 * Reuses the code screen layout but fills only its image, drawing the "code" extra as a 260 dp
 * square QR code; a tap on the code finishes the screen.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;

/**
 * The member's pay code ("code") as a large QR code, for a store to scan; a tap closes it.
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_show;
    }

    @Override
    protected void initView() {
        ImageView codeIv = findViewById(R.id.code_show_iv);
        CodeImageBuilder builder = new CodeImageBuilder();
        // Width and height are equal for a square code; dp2px converts them to pixels for the
        // screen's density.
        builder.setSize(SizeUtils.dp2px(260.0F), SizeUtils.dp2px(260.0F));
        builder.createQrCode(getIntent().getStringExtra("code"), codeIv);
        codeIv.setOnClickListener(v -> finish());
    }
}
