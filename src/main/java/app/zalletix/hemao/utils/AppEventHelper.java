package app.zalletix.hemao.utils;

import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.event.CardVisibilityEvent;
import app.zalletix.hemao.model.event.OrderRefreshEvent;

import com.sylarix.androidframe.common.network.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public final class AppEventHelper {

    private AppEventHelper() {
    }

    /**
     * Posts a card visibility event and an order refresh event, in that order, to the default bus.
     */
    public static void postRefreshEvents() {
        CardVisibilityEvent cardEvent = new CardVisibilityEvent(null, false);
        EventBus.getDefault().d(cardEvent);

        OrderRefreshEvent orderEvent = new OrderRefreshEvent(null, false, false);
        EventBus.getDefault().d(orderEvent);
    }

    /**
     * True when the user is logged in, or, failing that, when the device has a network connection.
     */
    public static boolean isLoggedOrOnline() {
        return AppConfig2.isLoggedIn() || NetworkUtil.isConnected(App.getInstance());
    }

    public static void setSessionFlag() {
        AppConfig2.setSessionFlag(true);
    }
}
