/*
 * Drives the online orders list against the local shop server with the seeded customer signed in.
 * The test finds the visible tab's OrdersOnlineChildFragment inside the orders screen's nested
 * fragment managers. It then pulls the fragment's SmartRefreshLayout down with synthetic touch
 * events, scrolls its RecyclerView to the end to load more, and clicks a row. Orders are counted
 * by their head rows, because each order spans several adapter rows. Each step waits through
 * ShopSession.await, which runs the main looper, because server replies arrive asynchronously.
 */
package app.zalletix.hemao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.hemao.view.order.orderList.OrdersListActivity;
import app.zalletix.hemao.view.order.orderList.OrdersOnlineChildFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list screen on the refresh layout and the quick adapter (my orders, the "all" tab): pulled
 * down it reloads from the server, scrolled to its end it appends the next page until the server
 * has no more, and a row opens its order.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * New for each test; stop() cancels the client's pending calls so that a late page cannot land
     * in the next test.
     */
    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    private void placeOrders(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each purchase of item 1006, sku 100601, creates one unpaid order; the assertion
            // stops the test as soon as the server refuses one.
            assertTrue(shop.buyNow("1006", "100601", 1).isSuccess());
        }
    }

    /** The orders the list shows (each order is a head, goods and foot row). */
    private static int orders(BaseQuickAdapter<?, ?> adapter) {
        int n = 0;
        for (Object row : adapter.getData()) {
            // Multi-item type 1 marks an order's head row, so counting those rows counts orders.
            // Every row is cast to OrderBean, so the adapter must hold only OrderBean rows.
            n += ((OrderBean) row).getMultiItemType() == 1 ? 1 : 0;
        }
        return n;
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {20, 60, 200, 400};
        for (int i = 0; i < ys.length; i++) {
            // One gesture at x 100: down at y 20, moves to 60 and 200, up at 400, 20 ms apart.
            // That is a 380 px drag, enough for the layout to start refreshing.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the gesture's down time t; each one is recycled after dispatch
            // because obtain takes it from a pool.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static boolean shows(View view, String text) {
        // Only views that are shown count, so a load-more footer that is present but hidden does
        // not match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theOrderListRefreshesPagesAndOpensAnOrder() throws Exception {
        OrdersListActivity screen = Robolectric.setupActivity(OrdersListActivity.class);
        // the tabs' pages are the online orders fragment's own children
        ShopSession.await(() -> screen.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream()).anyMatch(f -> f instanceof OrdersOnlineChildFragment));
        // The online fragment holds several child pages; the one whose user-visible hint is set is
        // the tab currently selected.
        Fragment all = screen.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof OrdersOnlineChildFragment && f.getUserVisibleHint()).findFirst().get();
        // Both views are looked up inside that fragment's own view, not the activity's, because
        // the other tabs have views with the same ids.
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refresh_layout);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the tab's first show loads the seeded orders
        ShopSession.await(() -> orders(adapter) == 4);

        // an order placed elsewhere shows once the list is pulled down, and the header goes again
        placeOrders(18);
        pullDown(refresh);
        // Refreshing starts during the gesture itself, before the looper runs any further.
        assertTrue(refresh.isRefreshing());
        // 4 seeded orders plus 18 new ones makes 22, but the first page holds 20, so the refreshed
        // list shows 20.
        ShopSession.await(() -> orders(adapter) == 20 && !refresh.isRefreshing());

        // the end of the first page asks for the next, which is the last
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Reaching the last row loads page two with the remaining 2 orders: 20 + 2 = 22.
        ShopSession.await(() -> orders(adapter) == 22);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Reaching the end again asks for another page; the server has none, so the footer shows
        // its no-more text and the count stays at 22.
        ShopSession.await(() -> shows(list, "没有更多数据"));
        assertEquals(22, orders(adapter));

        // a row opens its order
        list.scrollToPosition(0);
        // The holder for row 0 exists only after the scroll has been laid out, hence the wait.
        ShopSession.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the first order's head row, and its tid is what the detail screen must receive.
        String tid = ((OrderBean) adapter.getData().get(0)).getTid();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = StartPath.awaitStarted(OrderDetailNewActivity.class);
        assertEquals(tid, detail.getStringExtra("order_id"));
        // The empty check keeps two empty ids from passing the equality above.
        assertFalse(tid.isEmpty());
    }
}
