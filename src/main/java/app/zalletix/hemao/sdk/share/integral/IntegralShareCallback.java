/*
 * A ProductShareListener subclass used when sharing earns points. It adds nothing of its own, so
 * all behaviour comes from the parent.
 */
package app.zalletix.hemao.sdk.share.integral;

import android.app.Activity;

import app.zalletix.hemao.sdk.share.ProductShareListener;

/**
 * The product share's callback when sharing earns points: it reports the share, whose reply
 * tells the points earned.
 */
public class IntegralShareCallback extends ProductShareListener {

    /**
     * The activity is passed straight to ProductShareListener.
     */
    public IntegralShareCallback(Activity activity) {
        super(activity);
    }
}
