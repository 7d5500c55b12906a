/*
 * Single-method callback that reports a numeric outcome code together with the platform it
 * concerns.
 */
package welrevio.umengcenter.share;

/**
 * Outcome of a share: 0 success, 1 error, 2 cancelled, 3 link copied, 4 QR code shown, 5 SMS
 * opened. The platform is null when the outcome has none.
 */
public interface ShareCallback {
    void onResult(int resultCode, Platform platform);
}
