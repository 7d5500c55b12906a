/*
 * OpenSdkHelper with setTips as another name for setTipText, so the tip follows the same
 * null-or-empty hiding rule.
 */
package welrevio.umengcenter.share.panel;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The share panel with an html tip in its header.
 */
public class ShareHtmlCallback extends OpenSdkHelper {
    public ShareHtmlCallback(Context context) {
        super(context);
    }

    public void setTips(CharSequence tips) {
        setTipText(tips);
    }
}
