// Stand-in for AndroidUtilCode's Utils: holds the application for the other utils and keeps the
// created activities, oldest first, and how many are started.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

public final class Utils {

    private static Application app;
    static final List<Activity> ACTIVITIES = new LinkedList<>();
    static int startedCount;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        // The list is not reordered here, so its last entry is the newest created activity, not
        // always the one in front; AndroidUtilCode moves an activity to the end when it is started
        // or resumed.
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    private Utils() {
    }

    public static void init(Application application) {
        if (app != application) {
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(CALLBACKS);
            }
            ACTIVITIES.clear();
            startedCount = 0;
            app = application;
            app.registerActivityLifecycleCallbacks(CALLBACKS);
        }
    }

    /** The application given to init, else the running one. */
    public static Application getApp() {
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                init((Application) current);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init was not called", e);
            }
        }
        return app;
    }
}
