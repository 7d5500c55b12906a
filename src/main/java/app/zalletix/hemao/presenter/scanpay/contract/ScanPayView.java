/*
 * Screen contract for the pay code: showing the code or why it is not available, the SMS device
 * check, and a payment detected by polling.
 */
package app.zalletix.hemao.presenter.scanpay.contract;

import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

/**
 * The member's pay code screen: the code to show, or why there is none, the device check and a
 * payment made with the code.
 */
public interface ScanPayView extends BaseView {

    /**
     * Called for refusal code "002" and after the code has been paused.
     */
    void showCustomerNotOpen();

    void showScanCode(ScanPayCodeBean scanPayCodeBean);

    void showSellerNotOpen();

    /**
     * This device must first pass an SMS check.
     */
    void showOpenScanPayDialog();

    void startCountdown(String mobile);

    void onVerifySuccess();

    void onVerifyError();

    void onOpenFailed();

    /**
     * Receives the "payment" string of the first poll reply whose payStatus is 1.
     */
    void onPaymentSuccess(String payment);
}
