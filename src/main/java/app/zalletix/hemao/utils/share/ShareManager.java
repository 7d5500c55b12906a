/*
 * A static pass-through: shareWithPlatforms gives all five arguments unchanged to
 * ShareHelper.shareWithPlatforms. The method returns nothing, so the outcome reaches the caller
 * only through the ShareCallback.
 */
package app.zalletix.hemao.utils.share;

import android.content.Context;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.helper.OpenSdkHelper;

/**
 * Sharing as the coupon and package screens name it: the same as ShareHelper's.
 */
public final class ShareManager {

  private ShareManager() {
  }

  public static void shareWithPlatforms(Context context, ShareContent shareContent, Platform[] platforms,
                                        OpenSdkHelper openSDKHelper, ShareCallback onShareCallback) {
    ShareHelper.shareWithPlatforms(context, shareContent, platforms, openSDKHelper, onShareCallback);
  }
}
