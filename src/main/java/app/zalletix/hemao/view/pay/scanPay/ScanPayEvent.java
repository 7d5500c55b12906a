package app.zalletix.hemao.view.pay.scanPay;

/**
 * The member's pay code was shown or used: its screens refresh.
 */
public class ScanPayEvent {
}
