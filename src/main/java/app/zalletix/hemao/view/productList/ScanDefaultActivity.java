/*
 * Ties the scanner view to the screen's life cycle: the camera opens and reading starts each time
 * the screen shows, closes each time it is hidden, and the view is released on destroy. A code
 * that is read goes back to the caller when the intent asks for one. Otherwise it goes to
 * ScanGoodsModel, and that model's outcome either finishes the screen or starts reading again.
 */
package app.zalletix.hemao.view.productList;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.scan.goods.ScanGoodsModel;

import com.sylarix.module.network.ApiResponse;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The code scanner: scans while the screen shows and hands the first code read back to the
 * screen that opened it, as extra "code" with RESULT_OK, or on to the page it leads to. ZXingView is driven as ScanEatActivity
 * drives it: startCamera() opens the camera, showScanRect() shows the box, startSpotDelay(delay)
 * starts reading, stopCamera() closes the camera, onDestroy() releases it.
 */
public class ScanDefaultActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Wait in milliseconds before the view starts reading, used both at start and after a failed
     * lookup.
     */
    private static final int SCAN_DELAY_MS = 100;

    private ZXingView scanView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_default;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "扫一扫");
        scanView = (ZXingView) findViewById(R.id.zxing_view);
        scanView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        scanView.startCamera();
        scanView.showScanRect();
        scanView.startSpotDelay(SCAN_DELAY_MS);
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanView.onDestroy();
    }

    /**
     * A screen that asked for the code (extra "activityTag") takes it back; opened without, the
     * code is handled as the scan screens handle one (goods, coupons, tables, pages) and the
     * scanner closes once its page opens, or reads again after a failure (its toast shown).
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Only the presence of the extra counts, not its value.
        if (getIntent().hasExtra("activityTag")) {
            Intent data = new Intent();
            data.putExtra("code", result);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // The model gets this activity, the code and a listener; a success closes the scanner.
        new ScanGoodsModel(this, result, new ScanGoodsModel.ScanListener() {
            @Override
            public void onSuccess(ApiResponse response, int requestCode) {
                finish();
            }

            @Override
            public void onFailure(ApiResponse response, int requestCode) {
                // After a failure the same view reads again after the same delay, so another code
                // can be scanned without leaving the screen.
                scanView.startSpotDelay(SCAN_DELAY_MS);
            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast: the camera is not tried again until the screen shows again and onStart
        // runs.
        showToast("打开相机出错");
    }
}
