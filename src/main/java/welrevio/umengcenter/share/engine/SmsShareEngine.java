/*
 * Opens the SMS composer with the share text and link in the body, and reports result code 5 for
 * the SMS platform before the composer starts.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 短信分享引擎
 */

public class SmsShareEngine implements ShareEngine {

	@Override
	public void share(Context context, ShareContent shareContent, ShareCallback callback) {
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);

		// The suffix is joined with "&" if the URL already has a query and with "?" otherwise; a
		// null web URL throws here.
		boolean weburl = shareContent.getWebUrl().contains("?");
		String url = weburl ? "&platformId=8" : "?platformId=8";

		String sms = "我刚发现一个很棒的东东，你可以看看。链接地址:";

		if (!StringUtil.isEmpty(shareContent.getTitle())) {
			sms = shareContent.getTitle();
		}

		if (callback != null) {
			callback.onResult(5, Platform.SMS);
		}

		sms += shareContent.getWebUrl() + url;

		intent.putExtra("sms_body", sms);

		context.startActivity(intent);
	}
}
