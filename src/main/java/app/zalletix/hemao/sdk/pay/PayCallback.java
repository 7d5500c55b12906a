package app.zalletix.hemao.sdk.pay;

/**
 * Result codes from AliPayTask are 0 for success, -2 for cancel and -1 for failure or an unknown
 * status.
 */
public interface PayCallback {
    /**
     * Pay callback
     *
     * @param result - payment result with code
     */
    void onPayResult(int result);
}
