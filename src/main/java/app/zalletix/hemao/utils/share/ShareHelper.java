/*
 * Front door for sharing: checks and fills in the share content, swaps in the app's own SMS and
 * copy-link handlers, passes the share URL to ShareCollectionHelper and hands off to ShareManager.
 * It also answers which platforms to offer and which social channels are configured, based on
 * whether each app key in AppConfig is non-empty. Most members are static; the singleton instance
 * is only needed for isWeChatAvailable.
 */
package app.zalletix.hemao.utils.share;

import android.content.Context;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.share.ShareCollectionHelper;
import app.zalletix.hemao.share.SharePlatformHelper;
import app.zalletix.hemao.utils.AppConfig2;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareChannels;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.SharePlatformConfig;
import welrevio.umengcenter.share.helper.OpenSdkHelper;

public final class ShareHelper {
  private static final ShareHelper INSTANCE = new ShareHelper();

  public static ShareHelper getInstance() {
    return INSTANCE;
  }

  public static void shareWithPlatforms(final Context context, final ShareContent shareContent, Platform[] platforms,
                                        OpenSdkHelper openSDKHelper, ShareCallback onShareCallback) {
    // Content without an image URL is rejected with a toast before anything else, whichever
    // platforms are requested.
    if (StringUtil.isEmpty(shareContent.getImageUrl())) {
      ToastUtil.showShort(context, "分享的图片地址不存在");
      return;
    }

    shareContent.setShareSource(AppConfig2.getShareSource());
    // Needs a non-null AppConfig.currentUser; the source and logo are set on the content before
    // any platform handler sees it.
    shareContent.setLogoUrl(AppConfig.currentUser.getBusinessLogo());

    // SMS and copy-url sharing are replaced by the app's own short-url handlers
    Map<Platform, welrevio.umengcenter.share.platform.SharePlatform> multiPlatforms = ShareManager.getInstance()
            .getPlatformHandlers();
    // Handlers are replaced only for platforms already present in the map, so no new platform is
    // added, and the replacement is made before share is called.
    if (multiPlatforms.containsKey(Platform.SMS)) {
      multiPlatforms.put(Platform.SMS, new SmsShare());
    }
    if (multiPlatforms.containsKey(Platform.COPY_URL)) {
      multiPlatforms.put(Platform.COPY_URL, new CopyUrlShare());
    }
    // Called before ShareManager.share, whichever platform the user later picks.
    ShareCollectionHelper.getInstance().collectFromUrl(context, shareContent.getUrl());

    ShareManager.getInstance().share(context, shareContent, platforms, openSDKHelper, onShareCallback);
  }

  public static void share(Context context, ShareContent shareContent, Platform[] platforms,
                           OpenSdkHelper openSDKHelper, ShareCallback onShareCallback) {
    // Delegates unchanged to shareWithPlatforms.
    shareWithPlatforms(context, shareContent, platforms, openSDKHelper, onShareCallback);
  }

  /**
   * The platforms that the share panel offers for this content.
   */
  public static Platform[] getPlatforms(ShareContent shareContent) {
    return SharePlatformHelper.getPlatforms(shareContent);
  }

  /**
   * The platforms for a mini program: its card and its code poster (see SharePlatformHelper).
   */
  public static Platform[] getPlatforms(String userName, String qrCodeUrl) {
    return SharePlatformHelper.getMiniAppPlatforms(userName, qrCodeUrl);
  }

  /**
   * The social platforms that the app is set up for: those whose app key the manifest gives.
   */
  public static SharePlatformConfig getPlatformConfig() {
    return getShareChannels();
  }

  public static ShareChannels getShareChannels() {
    // Flags are passed in the order WeChat, QQ, xl; each is true when the matching key in
    // AppConfig is non-empty.
    return new ShareChannels(!StringUtil.isEmpty(AppConfig.weChatAppKey),
            !StringUtil.isEmpty(AppConfig.qqAppKey), !StringUtil.isEmpty(AppConfig.xlAppKey));
  }

  public boolean isWeChatAvailable() {
    // Reflects the configured key, not whether WeChat is installed on the device.
    return getShareChannels().isWechatEnabled();
  }
}
