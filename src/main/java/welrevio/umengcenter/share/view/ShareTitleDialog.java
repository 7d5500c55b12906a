/*
 * A share panel identical to OpenSdkHelper; its tip is set through the inherited setTipText.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The share panel with a tip under its title.
 */
public class ShareTitleDialog extends OpenSdkHelper {
    public ShareTitleDialog(Context context) {
        super(context);
    }
}
