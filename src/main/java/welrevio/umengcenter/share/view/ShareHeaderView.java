/*
 * OpenSdkHelper with setIntegralInfo as another name for setIntegral: type 2 gives the article
 * wording, and any other value gives the goods wording.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;

import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * The share panel whose header shows the commission or the integral reward.
 */
public class ShareHeaderView extends OpenSdkHelper {
    public ShareHeaderView(Context context) {
        super(context);
    }

    public void setIntegralInfo(int integralNum, int maxIntegralNum, int type) {
        setIntegral(integralNum, maxIntegralNum, type);
    }
}
