/*
 * Replaces the library's copy-link share by tagging the shared URL with a platform id, turning it
 * into a short URL through the app's API and putting the result on the clipboard. doShare
 * validates and tags the URL, copyShortUrl chooses how to fetch the short URL from the kind of
 * context, and copyToClipboard copies it, reports the result to the callback and shows a toast.
 */
package app.zalletix.hemao.utils.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.work.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.platform.CopyUrlSharePlatform;

public class CopyUrlShare extends CopyUrlSharePlatform {

  @Override
  public void doShare(final Context context, ShareContent shareContent,
                      final ShareCallback callback) {
    String url = shareContent.getUrl();
    // An empty URL only shows a toast; the callback is not called.
    if (!StringUtil.isEmpty(url)) {
      // The id is added as a new query or an extra parameter, so /item?id=1 becomes
      // /item?id=1&platformId=7 and /item becomes /item?platformId=7.
      String shareContentUrl = url.contains("?") ? url + "&platformId=7"
              : url + "?platformId=7";
      copyShortUrl(context, shareContentUrl, callback);
    } else {
      ToastUtil.showShort(context, "分享的url为空");
    }
  }

  private void copyShortUrl(final Context context, String url,
                            final ShareCallback callback) {
    // lifecycle-aware activities use the observable, other contexts the request callback
    if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
      // The first action receives the short URL string and copies it; the second receives the
      // error and shows its message, or the throwable's text when the message is null.
      ShortUrlModel.getInstance().getShortUrl(context, url)
              .subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                  handleShortUrl((String) o);
                }

                public void handleShortUrl(final String requestUrl) {
                  copyToClipboard(context, requestUrl, callback);
                }
              }, new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                  handleError((Throwable) o);
                }

                public void handleError(Throwable throwable) {
                  String message = throwable.getMessage();
                  ToastUtil.showShort(context, message != null ? message : throwable.toString());
                }
              });
    } else {
      // Here the short URL is read from the response's shortUrl field; failures go to the base
      // request's handling and nothing reaches the share callback.
      ApiClient.getInstance().requestShortUrl(url, new BaseApiRequest(context, true) {
        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
          copyToClipboard(context, response.getResultString("shortUrl"), callback);
        }

        @Override
        public void handleFailure(ApiResponse response) {
          super.handleFailure(response);
        }

        @Override
        public void onState(int state) {
        }
      });
    }
  }

  private void copyToClipboard(final Context context, final String requestUrl,
                               final ShareCallback callback) {
    ClipboardManager clipboard = (ClipboardManager) context
            .getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("", requestUrl);
    // The callback is told of the copy before the confirmation toast appears; with a null callback
    // only the copy and the toast happen.
    clipboard.setPrimaryClip(clip);
    if (callback != null) {
      callback.onResult(3, Platform.COPY_URL);
    }
    ToastUtil.showShort(context, "链接已复制");
  }
}
