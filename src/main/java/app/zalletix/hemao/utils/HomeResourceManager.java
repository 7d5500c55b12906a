/*
 * One process-wide CompositeSubscription collects Rx subscriptions. release unsubscribes all of
 * them and puts a fresh container in its place.
 */
package app.zalletix.hemao.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the work that the home page starts (delayed loads, timers) so that it all stops when the
 * page's view goes.
 */
public final class HomeResourceManager {
    private static final HomeResourceManager INSTANCE = new HomeResourceManager();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private HomeResourceManager() {
    }

    public static HomeResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Stops everything held; later work is held anew.
     */
    public synchronized void release() {
        subscriptions.unsubscribe();
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so
        // later work needs a new container.
        subscriptions = new CompositeSubscription();
    }
}
