// Stand-in for RxLifecycle's support RxAppCompatActivity under its obfuscated name
// (components.a.a_2): an AppCompatActivity that emits its lifecycle events and binds
// observables to them. a(event) = bindUntilEvent, s() = bindToLifecycle.
package com.trello.rxlifecycle.components.a;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class a_2 extends AppCompatActivity {

    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /** The source ends when the activity reaches event (at once if it is there now). */
    public final <T> Observable.Transformer<T, T> a(final ActivityEvent event) {
        return source -> source.takeUntil(lifecycle.filter(e -> e == event));
    }

    /** The source ends at the event that closes the current state (created until destroyed...). */
    public final <T> Observable.Transformer<T, T> s() {
        ActivityEvent now = lifecycle.getValue();
        if (now == null || now == ActivityEvent.DESTROY) {
            return a(ActivityEvent.DESTROY);
        }
        final ActivityEvent end = now == ActivityEvent.START ? ActivityEvent.STOP
                : now == ActivityEvent.RESUME ? ActivityEvent.PAUSE
                : now == ActivityEvent.PAUSE ? ActivityEvent.STOP : ActivityEvent.DESTROY;
        return source -> source.takeUntil(lifecycle.skip(1).filter(e -> e == end));
    }
}
