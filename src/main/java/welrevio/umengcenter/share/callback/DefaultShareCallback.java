/*
 * A share panel with no behaviour of its own; everything, the header tip included, comes from
 * OpenSdkHelper.
 */
package welrevio.umengcenter.share.callback;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The plain share panel.
 */
public class DefaultShareCallback extends OpenSdkHelper {
    public DefaultShareCallback(Context context) {
        super(context);
    }
}
