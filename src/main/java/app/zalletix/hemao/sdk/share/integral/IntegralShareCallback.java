package app.zalletix.hemao.sdk.share.integral;

import android.app.Activity;

import app.zalletix.hemao.sdk.share.ProductShareListener;

/**
 * Product share listener that reports the share for the integral reward, named by share type and
 * item id.
 */
public class IntegralShareCallback extends ProductShareListener {

    public IntegralShareCallback(Activity activity) {
        super(activity);
    }

    public void setShareType(int shareType) {
        setShareScene(shareType);
    }

    public void setItemId(String itemId) {
        setShareContent(itemId);
    }
}
