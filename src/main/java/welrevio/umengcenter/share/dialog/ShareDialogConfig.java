/*
 * A share panel identical to OpenSdkHelper; its header message is set through the inherited
 * setMessage.
 */
package welrevio.umengcenter.share.dialog;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The share panel with a message in its header.
 */
public class ShareDialogConfig extends OpenSdkHelper {
    public ShareDialogConfig(Context context) {
        super(context);
    }
}
