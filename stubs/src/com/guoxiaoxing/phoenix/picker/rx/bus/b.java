// Stand-in for Phoenix's RxBus under its obfuscated name (picker.rx.bus.b): a() = getDefault,
// b(event) = post, to whoever observes the bus at that time.
package com.guoxiaoxing.phoenix.picker.rx.bus;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class b {

    private static final b DEFAULT = new b();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private b() {
    }

    public static b a() {
        return DEFAULT;
    }

    public void b(Object event) {
        bus.onNext(event);
    }
}
