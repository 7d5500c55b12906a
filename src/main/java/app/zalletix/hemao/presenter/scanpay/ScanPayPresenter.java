/*
 * Drives the pay-code screen through ScanPayView, and each request reports back only while a view
 * is attached. startPaymentPolling stores the code and schedules poll on a main-thread Handler.
 * Polling repeats until the server reports payStatus 1, polling is switched off, or the view is
 * gone when a poll fires. pollingEnabled and the Handler's queue together decide whether another
 * ask is made. disableScanPay and onDetach both switch polling off first.
 */
package app.zalletix.hemao.presenter.scanpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.hemao.presenter.scanpay.contract.ScanPayView;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The pay code's requests: the member's code, the SMS check of this device, pausing the code, and
 * asking every few seconds whether a store has been paid with the code.
 */
public class ScanPayPresenter extends BasePresenter<ScanPayView> {

    /**
     * This is the delay between one answer and the next ask, not a fixed rate, because a poll is
     * only scheduled after the previous reply. With a 200 ms reply, asks come about 3.2 s apart.
     */
    private static final long POLL_INTERVAL_MS = 3000;

    /**
     * Bound to the main looper, so each poll and every view call it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pollingEnabled;
    /**
     * The code that is polled for, and also the one disableScanPay sends. It stays null until
     * startPaymentPolling has been called.
     */
    private String paymentCode;

    public ScanPayPresenter(Context context) {
        super(context);
    }

    /**
     * The code of this device (deviceId); the shop or the customer may not have the code open.
     */
    public void fetchPaymentCode(String deviceId) {
        ApiClient.getInstance().getScanPayCode(deviceId, new Request() {
            @Override
            void onResult(ScanPayView view, ApiResponse response) {
                view.showScanCode(JsonParser2.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (ScanPayPresenter.this.getView() == null) {
                    return;
                }
                // "002" shows the customer's code as not open, and "003" offers the dialog to open
                // it. Every other code, including a null one, is shown as the seller not open.
                if ("002".equals(response.getCode())) {
                    ScanPayPresenter.this.getView().showCustomerNotOpen();
                } else if ("003".equals(response.getCode())) {
                    ScanPayPresenter.this.getView().showOpenScanPayDialog();
                } else {
                    ScanPayPresenter.this.getView().showSellerNotOpen();
                }
            }
        });
    }

    public void setPollingEnabled(boolean enabled) {
        pollingEnabled = enabled;
        if (!enabled) {
            // Clearing the whole queue drops a poll that is already waiting. A reply that arrives
            // later then finds pollingEnabled false, and pollLater schedules nothing.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startPaymentPolling(String code) {
        paymentCode = code;
        setPollingEnabled(true);
        // Drops any poll left from an earlier start, so this call begins with only its own pending
        // poll.
        handler.removeCallbacksAndMessages(null);
        pollLater();
    }

    private void poll() {
        // This is checked when the delayed poll fires, not when it was posted. A view detached in
        // between ends the chain here without asking the server.
        if (!pollingEnabled || ScanPayPresenter.this.getView() == null) {
            return;
        }
        ApiClient.getInstance().getPayResult(paymentCode, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Anything other than payStatus 1 schedules the next ask, including a missing
                // field, for which optInt gives 0. Polling is switched off before the view is
                // told, so no poll follows a success.
                if (response.getResultJson().optInt("payStatus") == 1 && ScanPayPresenter.this.getView() != null) {
                    setPollingEnabled(false);
                    ScanPayPresenter.this.getView().onPaymentSuccess(response.getResultJson().optString("payment"));
                } else {
                    pollLater();
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                pollLater();
            }

            @Override
            public void onState(int state) {
                // a network failure calls neither handler: the next ask is made all the same
                if (state == STATE_FAILED) {
                    pollLater();
                }
            }
        });
    }

    private void pollLater() {
        if (pollingEnabled) {
            // Does nothing when polling is off, and this is how every chain of polls ends.
            handler.postDelayed(this::poll, POLL_INTERVAL_MS);
        }
    }

    public void requestSmsCode() {
        // The number is read once, so the countdown shows the same number the code was sent to.
        final String mobile = AppConfig.currentUser.getMobile();
        ApiClient.getInstance().sendPayPasswordVerifyCode(AppConfig.getCustomerId(), mobile, "", new Request() {
            @Override
            void onResult(ScanPayView view, ApiResponse response) {
                view.startCountdown(mobile);
            }
        });
    }

    public void verifySmsCode(String deviceId, String code) {
        ApiClient.getInstance().verifyPayment(2, "", code, new Request() {
            @Override
            void onResult(ScanPayView view, ApiResponse response) {
                view.onVerifySuccess();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (ScanPayPresenter.this.getView() != null) {
                    ScanPayPresenter.this.getView().onVerifyError();
                }
            }
        });
    }

    /**
     * Pauses the code; the screen then shows it closed.
     */
    public void disableScanPay() {
        // Polling stops before the request goes out, so no poll fires while it is pending,
        // whatever its outcome.
        setPollingEnabled(false);
        ApiClient.getInstance().requestScanCodePay(paymentCode, new Request() {
            @Override
            void onResult(ScanPayView view, ApiResponse response) {
                view.showCustomerNotOpen();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // BaseApiRequest's own failure handling runs first, and then the view is told the
                // change failed.
                super.handleFailure(response);
                if (ScanPayPresenter.this.getView() != null) {
                    ScanPayPresenter.this.getView().onOpenFailed();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        // Removes any pending poll from the Handler, so none runs after the view is detached.
        setPollingEnabled(false);
    }

    /**
     * Common base for the one-shot requests. A success reaches onResult only while a view is
     * attached, so subclasses use the view without a null check. A failure uses BaseApiRequest's
     * handling unless a subclass overrides it.
     */
    private abstract class Request extends BaseApiRequest {

        Request() {
            super(context, true);
        }

        abstract void onResult(ScanPayView view, ApiResponse response) throws Exception;

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            if (ScanPayPresenter.this.getView() != null) {
                onResult(ScanPayPresenter.this.getView(), response);
            }
        }

        @Override
        public void onState(int state) {
        }
    }
}
