/*
 * Replaces the library's SMS share by tagging the shared URL with a platform id, shortening it
 * through the app's API and opening the messaging app with a prefilled body. doShare validates and
 * tags the URL, shareViaSms fetches the short URL by one of two paths depending on the context,
 * and sendSmsIntent builds the message and starts the activity.
 */
package app.zalletix.hemao.utils.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.work.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.platform.SmsSharePlatform;

public class SmsShare extends SmsSharePlatform {

  @Override
  public void doShare(final Context context, ShareContent shareContent,
                      final ShareCallback callback) {
    String url = shareContent.getUrl();
    if (!StringUtil.isEmpty(url)) {
      // Tagging works as in the copy-link share but with id 8, so /item?id=1 becomes
      // /item?id=1&platformId=8.
      String shareContentUrl = url.contains("?") ? url + "&platformId=8"
              : url + "?platformId=8";
      // The fixed Chinese lead-in becomes the start of the message body, and the short URL is
      // appended to it directly.
      shareViaSms(context, "我刚发现一个很棒的东东，你可以看看。" + "链接地址:",
              shareContentUrl, callback);
    } else {
      ToastUtil.showShort(context, "分享的url为空");
    }
  }

  private void shareViaSms(final Context context, final String title, String url,
                           final ShareCallback callback) {
    // lifecycle-aware activities use the observable, other contexts the request callback
    if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
      // An RxAppCompatActivity subscribes to the short-URL observable; errors show a toast with
      // the message or, if it is null, the throwable's text.
      ShortUrlModel.getInstance().getShortUrl(context, url)
              .subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                  handleShortUrl((String) o);
                }

                public void handleShortUrl(final String requestUrl) {
                  sendSmsIntent(context, title, requestUrl, callback);
                }
              }, new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                  handleError((Throwable) o);
                }

                public void handleError(Throwable throwable) {
                  ToastUtil.showShort(context, throwable.getMessage() != null
                          ? throwable.getMessage() : throwable.toString());
                }
              });
    } else {
      // Other contexts go through ApiClient and read the shortUrl field of the response; on
      // failure no SMS screen opens and the callback is not called.
      ApiClient.getInstance().requestShortUrl(url, new BaseApiRequest(context, true) {
        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
          sendSmsIntent(context, title, response.getResultString("shortUrl"), callback);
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

  private void sendSmsIntent(final Context context, final String title, String requestUrl, final ShareCallback callback) {
    // The smsto URI carries no recipient, so the user picks one in the messaging app.
    Uri smsUri = Uri.parse("smsto:" + "");
    Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
    if (callback != null) {
      // The result is reported before startActivity, so the callback fires even if the messaging
      // screen is then closed without sending.
      callback.onResult(5, Platform.SMS);
    }
    intent.putExtra("sms_body", title + requestUrl);
    context.startActivity(intent);
  }
}
