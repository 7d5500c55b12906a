// Stand-in for greenrobot EventBus 3: delivers posted (and sticky) events to the public
// @Subscribe methods of registered objects whose parameter type the event is an instance of,
// on the thread mode asked. The obfuscated names the code also calls: a() = getDefault(),
// a(o) = register, b(o) = isRegistered, c(o) = unregister, d(e) = post, f(e) = postSticky,
// g(e) = removeStickyEvent.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static volatile EventBus defaultInstance;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public static EventBus a() {
        return getDefault();
    }

    public void register(Object subscriber) {
        List<Subscription> added = new ArrayList<>();
        synchronized (this) {
            if (isRegistered(subscriber)) {
                return;
            }
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    ThreadMode mode = subscribe.a() != ThreadMode.POSTING ? subscribe.a() : subscribe.threadMode();
                    Subscription s = new Subscription(subscriber, method, mode, subscribe.sticky());
                    subscriptions.add(s);
                    added.add(s);
                }
            }
        }
        for (Subscription s : added) {
            if (s.sticky) {
                for (Object event : stickyEvents.values()) {
                    if (s.eventType.isInstance(event)) {
                        deliver(s, event);
                    }
                }
            }
        }
    }

    public void a(Object subscriber) {
        register(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public boolean b(Object subscriber) {
        return isRegistered(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                s.active = false;
                subscriptions.remove(s);
            }
        }
    }

    public void c(Object subscriber) {
        unregister(subscriber);
    }

    public void post(Object event) {
        for (Subscription s : subscriptions) {
            if (s.eventType.isInstance(event)) {
                deliver(s, event);
            }
        }
    }

    public void d(Object event) {
        post(event);
    }

    /** Keeps the event as the last of its class for later sticky subscribers, then posts it. */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public void f(Object event) {
        postSticky(event);
    }

    public boolean removeStickyEvent(Object event) {
        return stickyEvents.remove(event.getClass(), event);
    }

    public boolean g(Object event) {
        return removeStickyEvent(event);
    }

    private void deliver(final Subscription s, final Object event) {
        if (s.mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> invoke(s, event));
        } else {
            invoke(s, event);
        }
    }

    private void invoke(Subscription s, Object event) {
        if (!s.active) {
            return;
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // as the library does by default: a subscriber's exception is logged, not rethrown
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to " + s.method, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;
        final boolean sticky;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, ThreadMode mode, boolean sticky) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.mode = mode;
            this.sticky = sticky;
        }
    }
}
