/*
 * Shares to a WeChat session after requiring an Activity and checking that WeChat is installed.
 * The constructor flag picks the path: in text-only mode just the description goes through
 * shareText and the URL is left untouched. Otherwise the web URL is tagged with platformId=3 and
 * shareImage sends a mini-program card, web page or image.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 微信分享引擎
 *
 */

public class WeChatShareEngine implements ShareEngine {
	/**
	 * Set once at construction; the no-argument constructor leaves it false.
	 */
	private boolean useTextOnly = false;

	public WeChatShareEngine() {
		this.useTextOnly = false;
	}

	public WeChatShareEngine(boolean useTextOnly) {
		this.useTextOnly = useTextOnly;
	}

	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("WeChatShareEngine中context必须是activity");
		}

		UMShareAPI umShareAPI = UMShareAPI.get(context);

		if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
			ToastUtil.showToast(context, "未安装微信");
			return;
		}

		if (useTextOnly) {
			UmShareActions.shareText((Activity) context, shareContent, SHARE_MEDIA.WEIXIN, callback);
		} else {
			String weburl = shareContent.getWebUrl();

			if (!StringUtil.isEmpty(weburl)) {
				if (weburl.contains("?")) {
					shareContent.setWebUrl(weburl + "&platformId=3");
				} else {
					shareContent.setWebUrl(weburl + "?platformId=3");
				}
			}

			UmShareActions.shareImage((Activity) context, shareContent, SHARE_MEDIA.WEIXIN, callback);
		}
	}
}
