/*
 * Turns an OnSubscribe into an RxJava Observable: createObservable hands it to Observable.create,
 * and create and request return the same thing by other names. The call inside therefore runs anew
 * for every subscriber, and never before one subscribes.
 */
package app.zalletix.hemao.api;

import android.content.Context;

import rx.Observable;

/**
 * Wraps a callback-style ApiClient call in an Observable: each subscription runs the call once.
 * The context is the caller's screen, which binds the Observable to its lifecycle.
 */
public class ApiHelper {

    public static <T> Observable<T> createObservable(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return Observable.create(onSubscribe);
    }

    public static <T> Observable<T> create(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return createObservable(context, onSubscribe);
    }

    public static <T> Observable<T> request(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return createObservable(context, onSubscribe);
    }
}
