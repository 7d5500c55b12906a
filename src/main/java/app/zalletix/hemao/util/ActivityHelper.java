/*
 * Sends the app's own broadcasts that make open screens reload the order lists, an order's detail
 * or the favourite counts, or switch the order tab and the home tab. It also starts a few screens
 * directly and keeps weak references to the pages of the order and pay flow so they can be closed
 * together. Most public methods are other names that forward to one implementation, so a change to
 * an action or extra belongs in refreshOrderList, switchTab, notifyOrderRefundApplied,
 * openRefundDetail or finishPages. register fills the flow list as each page opens, and every
 * finishPages call empties it, so pages must register again to be closed by a later flow.
 */
package app.zalletix.hemao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.view.order.refundOrder.RefundGoodsOrderDetailsActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open screens what changed (order lists, favourites, refunds) through the broadcasts
 * that they listen for, and closes the pages of an order and pay flow once it is done.
 */
public final class ActivityHelper {
    /**
     * Action and extra names must match what the receivers filter on and read. refreshOrderList
     * and switchTab put the tab index under the same extra key and differ only by action.
     */
    static final String ACTION_REFRESH_ORDER = "action_refresh_order";
    static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";
    static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";

    /** pages of the order and pay flow that are open, oldest first */
    private static final List<WeakReference<Activity>> flowPages = new ArrayList<>();

    private ActivityHelper() {
    }

    // ---- order lists: tab is the index of the order list tab, 0 for all orders ----

    /**
     * Reloads the order list tab with this index.
     */
    public static void refreshOrderList(Context context, int tab) {
        // Broadcast, so every receiver registered for the action gets it and the tab index travels
        // as an int extra. With no receiver registered the call has no effect.
        context.sendBroadcast(new Intent(ACTION_REFRESH_ORDER).putExtra(EXTRA_ORDER_TAB_ID, tab));
    }

    public static void refreshTab(Context context, int tab) {
        refreshOrderList(context, tab);
    }

    public static void setRefreshType(Activity activity, int tab) {
        refreshOrderList(activity, tab);
    }

    public static void notifyOrderListChanged(Context context, int tab) {
        refreshOrderList(context, tab);
    }

    public static void notifyRefundListChanged(Context context, int tab) {
        refreshOrderList(context, tab);
    }

    /**
     * An order changed state: its detail and the whole list reload.
     */
    public static void notifyOrderListRefresh(Context context) {
        // Two broadcasts in a row: first the state-change action, then a list refresh with tab 0,
        // the all-orders tab.
        context.sendBroadcast(new Intent("ACTION_ORDER_STATE_CHANGE_REFRESH"));
        refreshOrderList(context, 0);
    }

    /**
     * Shows the order list tab with this index.
     */
    public static void switchTab(Context context, int tab) {
        context.sendBroadcast(new Intent(ACTION_CHANGE_ORDER_TAB).putExtra(EXTRA_ORDER_TAB_ID, tab));
    }

    /**
     * A refund was applied for: the order detail reloads.
     */
    public static void notifyOrderRefundApplied(Context context) {
        // The action string is written out here rather than held in a constant, so a receiver must
        // use the same literal.
        context.sendBroadcast(new Intent("ORDER_REFUND_APPLY_SUCCESS"));
    }

    public static void notifyGoodsRefundApplied(Context context) {
        notifyOrderRefundApplied(context);
    }

    // ---- other screens ----

    /**
     * The detail of a refund: flag 1 a money refund (id of its money record), else a goods return
     * (id of the return), as the refund forms' flags and reason lists have them.
     */
    public static void openRefundDetail(Activity activity, int refundFlag, String id) {
        Intent intent = new Intent(activity, RefundGoodsOrderDetailsActivity.class);
        // Flag 1 puts the id under money_id; any other flag puts it under return_goods_id, so only
        // one of the two extras is ever set. For example, openRefundDetail(a, 1, "55") sets
        // money_id=55, and flag 2 sets return_goods_id=55 instead.
        intent.putExtra(refundFlag == 1 ? "money_id" : "return_goods_id", id);
        activity.startActivity(intent);
    }

    public static void startRefundDetail(Activity activity, int refundFlag, String id) {
        openRefundDetail(activity, refundFlag, id);
    }

    /**
     * A balance payment went through: the result page of the order that the pay screen was
     * opened with (its trade number).
     */
    public static void openPaySuccessPage(Activity activity) {
        // Reads back the OrderBean that ProductNavigator.startOrderPay stored under model_order.
        // If the pay screen was opened without it, or with another type there, the result page
        // gets an empty trade number rather than failing.
        Serializable order = activity.getIntent().getSerializableExtra("model_order");
        // payType 0 marks a normal payment rather than the points exchange (1) that startPayResult
        // takes.
        ProductNavigator.startPayResult(activity, order instanceof OrderBean ? ((OrderBean) order).getTaobaoTradeId() : "", 0);
    }

    /**
     * The store was followed or unfollowed: the favourite counts reload.
     */
    public static void handleStoreClick(Context context) {
        context.sendBroadcast(new Intent("ACTION_REFRESH_FAVOR_NUM"));
    }

    /**
     * The main screen shows its stores (found) tab.
     */
    public static void openStorePage(Activity activity) {
        // Named, not linked: the main screen and its navigator build on these helpers
        Intent intent = new Intent().setClassName(activity, "app.zalletix.hemao.view.MainActivity");
        // The tab index goes under the plain key tab, while ProductNavigator.openMainTab uses
        // MainActivity.EXTRA_TAB.
        intent.putExtra("tab", 2);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing main screen and hands
        // it the intent, instead of stacking a second main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The main screen shows its home tab.
     */
    public static void returnToHome(Context context) {
        context.sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
    }

    // ---- pages of the order and pay flow ----

    /**
     * Marks a page as part of the order and pay flow, to be closed when the flow ends.
     */
    public static void register(Activity activity) {
        // Locked because finishPages reads and clears the same list. A weak reference lets a
        // destroyed page be collected even if finishPages is never called.
        synchronized (flowPages) {
            flowPages.add(new WeakReference<>(activity));
        }
    }

    /**
     * Closes the registered pages, except the one that asks.
     */
    public static void finishPages(Activity current) {
        // Pages are gathered under the lock and finished after it is released, so finish() is
        // never called while the list is held.
        List<Activity> open = new ArrayList<>();
        synchronized (flowPages) {
            for (WeakReference<Activity> ref : flowPages) {
                Activity activity = ref.get();
                // Skips references whose page was already collected (null) and the caller itself.
                // For example, with A, B and C registered and C calling, A and B finish and C
                // stays open.
                if (activity != null && activity != current) {
                    open.add(activity);
                }
            }
            // The whole list is cleared, including the caller's own entry, so the caller must
            // register again to be closed by a later flow.
            flowPages.clear();
        }
        for (Activity activity : open) {
            // A page that is already finishing is left alone, so finish() is not called on it
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishOrderPages(Activity current) {
        finishPages(current);
    }

    public static void finishPayPages(Activity current) {
        finishPages(current);
    }

    public static void finishPage(Activity current, int type) {
        finishPages(current);
    }

    public static void finishPageStack(Activity current, int type) {
        finishPages(current);
    }
}
