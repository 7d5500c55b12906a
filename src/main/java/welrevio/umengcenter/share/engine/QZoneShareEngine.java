/*
 * Shares a web page or image to QZone through UmShareActions, after requiring an Activity and
 * checking that QQ is installed; without QQ it only shows a toast and never calls the callback. A
 * non-empty web URL is tagged with platformId=2.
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

public class QZoneShareEngine implements ShareEngine {
	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("QZoneShareEngine中context必须是activity");
		}

		UMShareAPI umShareAPI = UMShareAPI.get(context);

		if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
			ToastUtil.showToast(context, "未安装QQ");
			return;
		}

		String weburl = shareContent.getWebUrl();

		if (!StringUtil.isEmpty(weburl)) {
			if (weburl.contains("?")) {
				shareContent.setWebUrl(weburl + "&platformId=2");
			} else {
				shareContent.setWebUrl(weburl + "?platformId=2");
			}
		}
		UmShareActions.shareImage((Activity) context, shareContent, SHARE_MEDIA.QZONE, callback);
	}
}
