/*
 * Shares to WeChat Moments through UmShareActions, after requiring an Activity and checking that
 * WeChat is installed. It tags a non-empty web URL with platformId=4 and, if the content asks for
 * it, swaps title and description before sharing. Both changes are written into the passed
 * ShareContent.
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
 * 微信朋友圈分享引擎
 *
 */

public class WeChatCircleShareEngine implements ShareEngine {
	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("WeChatCircleShareEngine中context必须是activity");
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
				shareContent.setWebUrl(weburl + "&platformId=4");
			} else {
				shareContent.setWebUrl(weburl + "?platformId=4");
			}
		}

		// After the swap, any later reader of the same ShareContent sees the exchanged fields:
		// title "A" and description "B" become title "B" and description "A".
		if (shareContent.isSwapTitleAndDescription()) {
			// 如果设置为true,则需要交换一下title与desc的位置
			String title = shareContent.getTitle();
			shareContent.setTitle(shareContent.getDescription());
			shareContent.setDescription(title);
		}

		UmShareActions.shareImage((Activity) context, shareContent, SHARE_MEDIA.WEIXIN_CIRCLE, callback);

	}
}
