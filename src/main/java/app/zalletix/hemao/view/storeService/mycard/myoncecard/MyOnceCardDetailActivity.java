/*
 * Shows one of the customer's cards, chosen by "CARD_NO", and the code the store scans to use it.
 * initView loads the card through MyOnceCardPresenter and links to its usage records and stores.
 * Tapping show code asks for a payment code; showScanPayCode draws it and, for the first code,
 * starts polling the pay status. Polling follows the screen's life: onResume turns it back on once
 * a code exists, onPause turns it off, and showPayResult turns it off before opening
 * VerifyResultActivity and closing this screen.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardPay;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 我的次卡详情: one of the customer's cards ("CARD_NO"): the services it holds with the uses
 * left, its usage records and stores, and the code that the store scans to use it. Once the
 * store has verified a use, the result screen opens.
 */
public class MyOnceCardDetailActivity extends BaseActivity2<MyOnceCardPresenter> implements MyOnceCardDetailContract.View2 {

    /**
     * Read once from the intent and passed to the detail load, the code request and both linked
     * screens.
     */
    private String cardNo;
    private MyOnceCardDetailAdapter adapter;
    /**
     * The first payment code received, or null until then. Its presence decides whether polling
     * runs, and later codes do not replace it.
     */
    private String payCode;

    @NonNull
    @Override
    public MyOnceCardPresenter createPresenter() {
        return new MyOnceCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_once_card_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "次卡详情");
        cardNo = getIntent().getStringExtra("CARD_NO");
        RecyclerView serviceRv = findViewById(R.id.recyclerView);
        serviceRv.setLayoutManager(new LinearLayoutManager(this));
        serviceRv.setNestedScrollingEnabled(false);
        adapter = new MyOnceCardDetailAdapter();
        serviceRv.setAdapter(adapter);
        findViewById(R.id.usage_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOnceCardDetailActivity.this, UsageRecordActivity.class).putExtra("CARD_NO", cardNo));
            }
        });
        findViewById(R.id.apply_store_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOnceCardDetailActivity.this, CardApplyStoreActivity.class).putExtra("CARD_NO", cardNo));
            }
        });
        findViewById(R.id.show_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().requestScanPayCode(cardNo);
            }
        });
        getPresenter().loadCardDetail(cardNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling resumes only once a code has been shown; before that there is nothing to ask
        // about.
        getPresenter().setPolling(payCode != null);
    }

    @Override
    protected void onPause() {
        // Switched off first, before the base pause, whenever the screen leaves the foreground.
        getPresenter().setPolling(false);
        super.onPause();
    }

    @Override
    public void showCardDetail(MyOnceCardDetailBean card) {
        ImageLoader.getInstance().displayImage(card.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.card_pic_iv));
        ((TextView) findViewById(R.id.card_name_tv)).setText(card.getCardName());
        ((TextView) findViewById(R.id.card_validity_tv)).setText(card.getValidityTips());
        // setNewData replaces the service rows with those still usable on this card.
        adapter.setNewData(card.getCardCanUseServiceList());
    }

    /**
     * The code to show at the store; the first one starts asking whether a use was verified.
     */
    @Override
    public void showScanPayCode(ScanPayCodeBean data, boolean pollRefresh) {
        // The code area is made visible on every call, whether or not the call is a poll refresh.
        findViewById(R.id.code_llyt).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.code_tv)).setText(data.getPaymentCode());
        CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
        // The QR image is drawn 130 dp square, converted to pixels for the device.
        codeImageBuilder.setSize(SizeUtils.dp2px(130), SizeUtils.dp2px(130));
        codeImageBuilder.showQrCode(data.getPaymentCode(), (ImageView) findViewById(R.id.qrcode_iv));
        // Only the first code starts polling. A later call with a new code redraws the text and
        // image, but polling goes on with the first code.
        if (payCode == null) {
            payCode = data.getPaymentCode();
            // The flag is set before the first poll, so the presenter sees polling as on when it
            // starts.
            getPresenter().setPolling(true);
            getPresenter().pollPayStatus(payCode);
        }
    }

    @Override
    public void showPayResult(MyOnceCardPay data) {
        // Polling is switched off before the result screen opens. finish() then removes this
        // screen, so back does not return to the used code.
        getPresenter().setPolling(false);
        startActivity(new Intent(this, VerifyResultActivity.class));
        finish();
    }

    @Override
    public void showLoadError(String errorStr) {
        // A load error is only shown as a toast; the screen stays as it is.
        showToast(errorStr);
    }

    @Override
    public void showPayError(String errorStr) {
        // A pay error is only a toast and does not change the polling state.
        showToast(errorStr);
    }
}
