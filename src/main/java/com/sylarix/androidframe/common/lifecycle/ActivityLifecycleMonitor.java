/*
 * Forwards activity resume and pause events from an Application to one static LifecycleListener;
 * every other lifecycle event is ignored. register and setListener may be called in either order,
 * because each callback reads listener when the event arrives. Events that arrive with no listener
 * set are dropped. The callbacks object and the listener are static, so there is one monitor per
 * process.
 */
package com.sylarix.androidframe.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听应用内页面的恢复与暂停，转给设置的监听器
 */
public class ActivityLifecycleMonitor {
    private static LifecycleListener listener;
    private static Application.ActivityLifecycleCallbacks callbacks;

    public static void register(Application application) {
        // Removing the earlier callbacks first keeps a second register call from delivering every
        // event twice.
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (listener != null) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (listener != null) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding and releases the old listener.
     */
    public static void setListener(LifecycleListener lifecycleListener) {
        listener = lifecycleListener;
    }

    public interface LifecycleListener {

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }
}
