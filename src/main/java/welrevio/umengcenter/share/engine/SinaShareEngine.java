/*
 * Shares to Weibo through UmShareActions, after requiring an Activity and checking that Weibo is
 * installed; otherwise it only shows a toast and never calls the callback. A non-empty web URL is
 * tagged with platformId=5, joined with "&" after an existing query and with "?" otherwise.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 微博分享引擎类
 */
public class SinaShareEngine implements ShareEngine {

	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("SinaShareEngine中context必须是activity");
		}

		UMShareAPI umShareAPI = UMShareAPI.get(context);

		if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.SINA)) {
			ToastUtil.showToast(context, "未安装微博");
			return;
		}

		String web = shareContent.getWebUrl();

		if (!StringUtil.isEmpty(web)) {
			if (web.contains("?")) {
				shareContent.setWebUrl(web + "&platformId=5");
			} else {
				shareContent.setWebUrl(web + "?platformId=5");
			}
		}
		UmShareActions.shareImage((Activity) context, shareContent, SHARE_MEDIA.SINA, callback);
	}

}
