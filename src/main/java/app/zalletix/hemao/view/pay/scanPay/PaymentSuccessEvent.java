package app.zalletix.hemao.view.pay.scanPay;

/**
 * A payment made with the member's pay code, for the screens that show the balance.
 */
public class PaymentSuccessEvent {
}
