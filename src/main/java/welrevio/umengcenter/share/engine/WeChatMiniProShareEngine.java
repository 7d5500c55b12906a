/*
 * Shares to a WeChat session after requiring an Activity and checking that WeChat is installed,
 * tagging a non-empty web URL with platformId=3 in the passed ShareContent. It only picks the
 * platform; UmShareActions.shareImage sends a mini-program card when the content carries a path
 * and user name, and a web page or image otherwise.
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
 * 分享到小程序
 *
 */

public class WeChatMiniProShareEngine implements ShareEngine {
	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("WeChatMiniProShareEngine中context必须是activity");
		}

		UMShareAPI umShareAPI = UMShareAPI.get(context);

		if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
			ToastUtil.showToast(context, "未安装微信");
			return;
		}

		String weburl = shareContent.getWebUrl();

		// Uses "&" when the URL already has a query and "?" otherwise.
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
