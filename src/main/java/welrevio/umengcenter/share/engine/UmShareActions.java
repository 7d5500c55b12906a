/*
 * Builds and launches Umeng ShareAction requests for the engines in this package. Umeng's
 * callbacks become ShareCallback result codes: 0 from onResult, 1 from onError and 2 from
 * onCancel, each with the platform converted by toPlatform. shareImage picks an image, then sends
 * a mini-program card, a web page or the image alone; shareText sends the description as plain
 * text.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylarix.androidframe.common.g.BitmapFileWriter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;

/**
 * 友盟分享引擎
 *
 */

public class UmShareActions {

	private static final String TAG = "UMShareAction";

	/**
	 * The image source is chosen in this order: when no image URL is set, the bitmap from getImage
	 * (also used as its own thumb) or else the default image; a remote UMImage for http or https
	 * URLs; otherwise a local file decoded to a bounded size.
	 */
	public static void shareImage(final Activity context, final ShareContent shareContent, SHARE_MEDIA share_media, final ShareCallback callback) {

		ShareAction shareAction = new ShareAction(context);
		UMWeb umWeb = null;
		UMImage image = null;


		String resPath = shareContent.getImageUrl();

		if (StringUtil.isEmpty(resPath)) {
			if (shareContent.getImage() != null) {
				image = new UMImage(context, shareContent.getImage());
				UMImage thumb = new UMImage(context, shareContent.getImage());
				image.setThumb(thumb);
			} else {
				image = new UMImage(context, shareContent.getDefaultImage());
			}
		} else {
			if (resPath.startsWith("http://") || resPath.startsWith("https://")) {
				image = new UMImage(context, resPath);
			} else {
				File resBmp = new File(resPath);
				// A missing or undecodable local file is only logged; image stays null and is
				// passed on as null below.
				if (!resBmp.exists()) {
					LogUtil.error(TAG, "### 要分享的本地图片不存在");
				} else {
					LogUtil.debug(TAG, "### 要分享的本地图片" + resBmp.getAbsolutePath());
					Bitmap bmp = null;
					// If either dimension is positive, the content's width and height are used;
					// otherwise 600 by 600 is used.
					if (shareContent.getImageWidth() > 0 || shareContent.getImageHeight() > 0) {
						bmp = BitmapFileWriter.decodeFile(resBmp, null, shareContent.getImageWidth(), shareContent.getImageHeight());
					} else {
						bmp = BitmapFileWriter.decodeFile(resBmp, null, 600, 600);
					}
					if (bmp != null) {
						image = new UMImage(context, bmp);
					} else {
						LogUtil.error(TAG, "### 解析图片失败");
					}
				}
			}
		}

		shareAction.setPlatform(share_media);

		MiniProgramInfo miniProgramInfo = shareContent.getMiniProgramInfo();

		// A mini-program card is sent only for WeChat sessions whose info has both a path and a
		// user name; WEIXIN_CIRCLE and every other platform go to the web-or-image branch. The web
		// URL is passed to the UMMin constructor.
		if (share_media.equals(SHARE_MEDIA.WEIXIN) && miniProgramInfo != null && !StringUtil.isEmpty(miniProgramInfo.getPath())
				&& !StringUtil.isEmpty(miniProgramInfo.getUserName())) {
			UMMin umMin = new UMMin(shareContent.getWebUrl());
			umMin.setThumb(image);

			if (!StringUtil.isEmpty(shareContent.getTitle())) {
				umMin.setTitle(shareContent.getTitle());
			}

			if (!StringUtil.isEmpty(shareContent.getDescription())) {
				umMin.setDescription(shareContent.getDescription());
			} else {
				umMin.setDescription("");
			}
			umMin.setPath(miniProgramInfo.getPath());
			umMin.setUserName(miniProgramInfo.getUserName());
			shareAction.withMedia(umMin);
		} else {
			// A web page is built only when the web URL is non-empty; otherwise the image alone is
			// shared.
			if (!StringUtil.isEmpty(shareContent.getWebUrl())) {
				umWeb = new UMWeb(shareContent.getWebUrl());
				if (!StringUtil.isEmpty(shareContent.getTitle())) {
					umWeb.setTitle(shareContent.getTitle());
				}
				umWeb.setThumb(image);
				if (!StringUtil.isEmpty(shareContent.getDescription())) {
					umWeb.setDescription(shareContent.getDescription());
				} else {
					umWeb.setDescription("");
				}
				// For Weibo, an empty description is replaced by the title.
				if (share_media.equals(SHARE_MEDIA.SINA) && StringUtil.isEmpty(umWeb.getDescription())) {
					umWeb.setDescription(shareContent.getTitle());
				}
			}
			if (umWeb != null) {
				shareAction.withMedia(umWeb);
			} else {
				shareAction.withMedia(image);
			}
		}

		// onStart does nothing; each of the other three reports through the given callback when it
		// is not null.
		shareAction.setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				if (callback != null) {
					callback.onResult(0, toPlatform(share_media));
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				LogUtil.exception(UmShareActions.class.getSimpleName(), throwable);
				if (callback != null) {
					callback.onResult(1, toPlatform(share_media));
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				if (callback != null) {
					callback.onResult(2, toPlatform(share_media));
				}
			}
		});
		shareAction.share();



	}


	/**
	 * Sends only the content's description as text and ignores title, URL and images; results map
	 * to the same codes as in shareImage.
	 */
	public static void shareText(Activity context, ShareContent shareContent, SHARE_MEDIA shareMedia, final ShareCallback callback){
		ShareAction shareAction = new ShareAction(context);
		shareAction.setPlatform(shareMedia);
		shareAction.withText(shareContent.getDescription());
		shareAction.setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				if (callback != null) {
					callback.onResult(0, toPlatform(share_media));
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				LogUtil.exception(UmShareActions.class.getSimpleName(), throwable);
				if (callback != null) {
					callback.onResult(1, toPlatform(share_media));
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				if (callback != null) {
					callback.onResult(2, toPlatform(share_media));
				}
			}
		});
		shareAction.share();
	}

	/**
	 * Maps the five Umeng platforms used here to Platform; any other value, including null, gives
	 * null.
	 */
	private static Platform toPlatform(SHARE_MEDIA share_media) {
		if (SHARE_MEDIA.QQ.equals(share_media)) {
			return Platform.QQ;
		} else if (SHARE_MEDIA.QZONE.equals(share_media)) {
			return Platform.QZONE;
		} else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
			return Platform.WEIXIN;
		} else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
			return Platform.WEIXIN_CIRCLE;
		} else if (SHARE_MEDIA.SINA.equals(share_media)) {
			return Platform.SINA;
		} else {
			return null;
		}
	}
}
