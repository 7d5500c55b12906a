/*
 * Tracks every activity of the application through lifecycle callbacks that it registers as it is
 * built. Created activities are appended, a resumed one moves to the end, and destroyed ones are
 * removed, so the last entry is the activity in front. The close, loading and cart-count methods
 * all work from that list. The singleton is rebuilt whenever the application from Utils.getApp()
 * differs from the one it was made with, and the new instance registers its callbacks on that
 * application.
 */
package app.zalletix.hemao.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;

import com.blankj.utilcode.util.Utils;
import com.sylarix.androidframe.base2.BaseActivity;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's open activities, newest last, to close them, to show loading on the one in
 * front, and refreshes the cart count that the screens show.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppManager";
    /**
     * Only read and replaced inside the synchronized getInstance.
     */
    private static AppManager instance;

    /**
     * Oldest first, newest last. The list itself is not synchronized: the lifecycle callbacks that
     * change it run on the main thread.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();
    private final Application application;

    private AppManager(Application application) {
        this.application = application;
        // An activity that is already open at this point is never added, because onActivityResumed
        // only moves entries that are already in the list.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The first call for the running app starts the tracking, so the app makes it as it starts.
     */
    public static synchronized AppManager getInstance() {
        // A missing instance or a different application makes a new instance; otherwise every call
        // returns the same one.
        if (instance == null || instance.application != Utils.getApp()) {
            instance = new AppManager(Utils.getApp());
        }
        return instance;
    }

    public Activity currentActivity() {
        // Null when nothing is tracked, for example before any activity is created; each caller
        // below checks for that.
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * Closes the activity in front.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Closes every open activity.
     */
    public void finishAllActivity() {
        finishAllExcept(null);
    }

    /**
     * Closes every open activity but the one kept (the screen that the caller opened).
     */
    public void finishAllExcept(Activity kept) {
        // Iterates over a copy because finishing can lead to onActivityDestroyed removing entries
        // from activities. With kept null, every activity that is not already finishing is closed.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        finishAllActivity();
    }

    public void finishAllActivities() {
        finishAllActivity();
    }

    public void clear() {
        finishAllActivity();
    }

    /**
     * Ends what the activity in front is waiting for: its loading indicator.
     */
    public void reset() {
        hideLoading();
    }

    public void showLoading() {
        Activity activity = currentActivity();
        // Only BaseActivity screens get the indicator; any other activity in front is skipped
        // without error.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void hideLoading() {
        Activity activity = currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * Asks the server for the number of goods in the cart and posts it as a ShopCartCounter.
     */
    public void refreshCartCount() {
        Activity activity = currentActivity();
        // With no activity or an empty customer code, no request is made, no event is posted, and
        // the badge keeps its last value.
        if (activity == null || AppConfig2.getCustomerCode(activity).isEmpty()) {
            return;
        }
        ApiClient.getInstance().getCartCount(AppConfig2.getCustomerCode(activity), AppConfig2.getStoreId(), "",
                new BaseApiRequest(activity, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The server's num field becomes the count posted on the default EventBus;
                        // every subscriber for ShopCartCounter receives it.
                        EventBus.getDefault().post(new ShopCartCounter().setCount(response.getInt("num")));
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    /**
     * Logs the open activities, oldest first.
     */
    public void dumpDebugInfo() {
        List<String> names = new ArrayList<>();
        for (Activity activity : activities) {
            names.add(activity.getClass().getSimpleName());
        }
        Log.d(TAG, "activities: " + names);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appended at creation; the resumed callback then moves it to the end again.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // the resumed activity is the one in front
        if (activities.remove(activity)) {
            // remove returns false for an activity that was never tracked, so such an activity is
            // not added here.
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal on destroy keeps finished screens out of currentActivity and lets them be
        // collected.
        activities.remove(activity);
    }
}
