// Stand-in for BGAQRCode's QRCodeView: a camera preview that decodes codes and tells its delegate.
// There is no camera here: the camera and flashlight calls have nothing to drive. A code that a
// camera frame would show is handed in by decoded() (the start's scan: step): the delegate hears it
// while spotting, once, as a decoded frame.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    protected Delegate delegate;
    private final ScanBoxView scanBoxView;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * The body is empty here, so no camera opens and no preview shows, while BGAQRCode's
     * QRCodeView opens the camera and starts its preview.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        spotting = false;
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    /**
     * The delay is ignored here, so spotting starts at once rather than after the given
     * milliseconds as in the library.
     */
    public void startSpotDelay(int delay) {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        spotting = false;
        delegate = null;
    }

    /** A code seen by the camera: the delegate hears it while spotting, which then stops. False when not spotting. */
    public boolean decoded(String result) {
        if (!spotting || delegate == null) return false;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        // The scan-buy screen answers none of these; with no camera nothing reports them.
        default void onScanQRCodeOpenCameraError() {
        }

        default void onScanFailed() {
        }

        default void onFlashChanged(boolean open) {
        }

        default void onScanPaused() {
        }
    }
}
