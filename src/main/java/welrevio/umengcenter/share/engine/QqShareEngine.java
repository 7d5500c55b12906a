/*
 * Shares content to QQ through UmShareActions.shareImage, after requiring an Activity and checking
 * that QQ is installed. Unlike the QZone, Weibo and WeChat engines, it leaves the web URL
 * untouched.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

public class QqShareEngine implements ShareEngine {

	private static final String TAG = "QQShareEngine";

	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("QQShareEngine中context必须是activity");
		}

		UMShareAPI umShareAPI = UMShareAPI.get(context);

		// Without QQ, only a toast is shown and the callback is never called.
		if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
			ToastUtil.showToast(context, "未安装QQ");
			return;
		}

		UmShareActions.shareImage((Activity) context, shareContent, SHARE_MEDIA.QQ, callback);
	}
}
