/*
 * Bridges values from the loaded page back to native code. Each get method runs a javascript: url
 * that reads one DOM value and calls window.local_obj.showSource with a numeric source type.
 * showSource, exposed through @JavascriptInterface, moves to the UI thread and hands the value to
 * the matching WebSourceLoader method. setWebSourceLoader must be called before any value arrives,
 * since showSource uses the loader without a null check. The round trip is asynchronous, so no get
 * method returns a result.
 */
package app.zalletix.hemao.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;

public class WebSourceJsHandler {

	private static final String TAG = WebSourceJsHandler.class.getName();

	/** 页面标题 */
	private static final int SOURCE_TYPE_TITLE = 1;

	/** 分享内容 */
	private static final int SOURCE_TYPE_SHARE_CONTENT = 2;

	/** 分享图片URL */
	private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;

	/** 是否点赞 */
	private static final int SOURCE_TYPE_LIKE = 4;

	/** 分享标题 */
	private static final int SOURCE_TYPE_SHARE_TITLE = 5;

	/** 应用页面标题 */
	private static final int SOURCE_TYPE_APP_TITLE = 6;

	/** 运营商商品ID */
	private static final int SOURCE_TYPE_BUSINESS_ITEM_ID = 7;

	private WebView webView;
	private Activity activity;
	private WebSourceLoader sourceLoader;

	public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
		this.webView = webView;
		this.activity = activity;
	}

	public void setWebSourceLoader(WebSourceLoader sourceLoader) {
		this.sourceLoader = sourceLoader;
	}

	@JavascriptInterface
	public void showSource(final int sourceType, final String value) {
		if (StringUtil.isEmpty(value)) return;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (sourceType) {
					case SOURCE_TYPE_TITLE:
						sourceLoader.loadTitle(value);
						LogUtil.debug(TAG, "showSource title:" + value);
						break;
					// A share title is passed only to loadShareTitle and leaves the share content as it is.
					case SOURCE_TYPE_SHARE_TITLE:
						sourceLoader.loadShareTitle(value);
						LogUtil.debug(TAG, "showSource shareTitle:" + value);
						break;
					case SOURCE_TYPE_SHARE_CONTENT:
						sourceLoader.loadShareContent(value);
						LogUtil.debug(TAG, "showSource shareContent:" + value);
						break;
					case SOURCE_TYPE_SHARE_PIC_URL:
						sourceLoader.loadSharePic(value);
						LogUtil.debug(TAG, "showSource picUrl:" + value);
						break;
					case SOURCE_TYPE_LIKE:
						// Only "true", in any letter case and after trimming, gives true: " TRUE "
						// is true, while "1" or "yes" is false.
						boolean isLike = "true".equalsIgnoreCase(value.trim()) ? true : false;
						sourceLoader.loadLike(isLike);
						LogUtil.debug(TAG, "showSource like:" + value);
						break;
					case SOURCE_TYPE_APP_TITLE:
						sourceLoader.loadAppTitle(value);
						LogUtil.debug(TAG, "showSource appTitle:" + value);
						break;
					case SOURCE_TYPE_BUSINESS_ITEM_ID:
						sourceLoader.businessItemId(value);
						LogUtil.debug(TAG, "showSource itemId:" + value);
						break;
				}
			}
		});
	}

	public void getTitle() {
		// The title comes from the innerHTML of the first title element, where the other getters
		// read a hidden input's value.
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_TITLE + ", document.getElementsByTagName('title')[0].innerHTML);");
	}

	public void getShareTitle() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);");
	}

	/**
	 * Member variants reuse the regular type codes but read the hidPaid inputs, so showSource
	 * cannot tell which variant replied.
	 */
	public void getMemberShareTitle() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidPaidShareTitle').value);");
	}

	public void getShareContent() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidAppShareContent').value);");
	}

	public void getMemberShareContent() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidPaidShareContent').value);");
	}

	public void getSharePicUrl() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidAppSharePicUrl').value);");
	}

	public void getMemberSharePicUrl() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidPaidShareLogo').value);");
	}

	public void getLike() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_LIKE + ", document.getElementById('hidAppLike').value);");
	}

	public void getAppTitle() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_APP_TITLE + ", document.getElementById('hidAppTitle').value);");
	}

	public void getbusinessItemId() {
		webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_BUSINESS_ITEM_ID + ", document.getElementById('hidBusinessItemId').value);");
	}
}
