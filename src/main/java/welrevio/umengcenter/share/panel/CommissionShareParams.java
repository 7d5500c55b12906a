/*
 * A share panel identical to OpenSdkHelper; commission and integral lines come from its inherited
 * setters.
 */
package welrevio.umengcenter.share.panel;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The share panel with the commission or integral reward in its header.
 */
public class CommissionShareParams extends OpenSdkHelper {
    public CommissionShareParams(Context context) {
        super(context);
    }
}
