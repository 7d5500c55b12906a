// Stand-in for RxLifecycle's support RxFragment under its obfuscated name (components.a.d):
// a support Fragment that emits its lifecycle events; a(event) = bindUntilEvent.
package com.trello.rxlifecycle.components.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class d extends Fragment {

    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycle.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycle.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /** The source ends when the fragment reaches event (at once if it is there now). */
    public final <T> Observable.Transformer<T, T> a(final FragmentEvent event) {
        return source -> source.takeUntil(lifecycle.filter(e -> e == event));
    }
}
