/*
 * Sends the long url to ApiClient.requestShortUrl and turns the callback into a cold Observable,
 * reached through one shared instance. Every subscription sends a new request. The subscriber then
 * gets either one value followed by completion, or an error.
 */
package app.zalletix.hemao.model.work;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns a long share url into the server's short one.
 */
public class ShortUrlModel {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ShortUrlModel instance = new ShortUrlModel();

    public static ShortUrlModel getInstance() {
        return instance;
    }

    /**
     * Emits the short url once, or fails with the server's message.
     */
    public Observable<String> getShortUrl(final Context context, final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().requestShortUrl(url, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The short url is read as the string field shortUrl of the result;
                        // nothing else in the reply is used.
                        subscriber.onNext(response.getResultString("shortUrl"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                        if (state == STATE_FAILED) {
                            // A failed request state reports the request's own getErrorMessage()
                            // rather than a server message.
                            subscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }
                });
            }
        });
    }
}
