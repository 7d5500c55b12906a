/*
 * Wraps the callback-based auth token request in an RxJava Observable. Each subscriber triggers
 * one request through ApiClient, and the callbacks become onNext followed by onCompleted, or
 * onError.
 */
package app.zalletix.hemao.model.logic.h5;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches the one-time auth token that a shop page is opened with.
 */
public class AuthTokenService {

    /**
     * Emits the token once, or fails with the server's message.
     */
    public Observable<String> fetchToken(final Context context) {
        // Created lazily, so no request is sent until something subscribes, and each subscription
        // sends its own request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getAuthToken(new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The token is read from the "authToken" field of the result and emitted
                        // once, just before completion.
                        subscriber.onNext(response.getResultString("authToken"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The server's failure message becomes the error text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                        // Only the failed state ends the stream with an error; other states are
                        // ignored here.
                        if (state == STATE_FAILED) {
                            subscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }
                });
            }
        });
    }
}
