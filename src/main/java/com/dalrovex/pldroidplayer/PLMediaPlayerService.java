/*
 * Keeps a single PlayerController alive while the service exists and hands it to every bound
 * client through the nested binder. onCreate builds the controller and then registers app-wide
 * activity callbacks. Those callbacks count started screens: the controller's flag is switched off
 * when the count reaches zero and on when it leaves zero. onDestroy removes the callbacks before
 * it resets the controller.
 */
package com.dalrovex.pldroidplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Keeps one PlayerController alive for the float window of a live show. Its flag follows whether
 * any screen of the app is started, so the player can pause while the app is in the background.
 */
public class PLMediaPlayerService extends Service {
    private PlayerController controller;
    private final PlayerBinder binder = new PlayerBinder();
    // The service is bound from a started screen, so one screen counts as started at first.
    private int startedActivities = 1;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old count, so only the step from 0 to 1 (the app coming
            // back to the foreground) enables the flag. When one screen opens another, the new
            // screen starts before the old one stops, so the count goes 1, 2, 1 and nothing
            // toggles.
            if (startedActivities++ == 0 && controller != null) {
                controller.setFlagEnabled(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement compares the new count, so only the last started screen stopping (1 to
            // 0) disables the flag.
            if (--startedActivities == 0 && controller != null) {
                controller.setFlagEnabled(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The controller is created before the callbacks are registered, so every callback finds
        // it non-null.
        controller = new PlayerController(this);
        getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, so all clients share one controller and one
        // packageName.
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no start or stop event can reach the controller after reset.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        controller.reset();
        super.onDestroy();
    }

    /**
     * Inside this service the name means this nested class, not the top-level PlayerBinder in the
     * same package.
     */
    public class PlayerBinder extends Binder {
        private String packageName;

        public PlayerController getController() {
            return controller;
        }

        /**
         * All clients hold the same binder, so the last call wins for everyone.
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
