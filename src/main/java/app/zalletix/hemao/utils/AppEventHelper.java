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
        EventBus.getDefault().post(cardEvent);

        OrderRefreshEvent orderEvent = new OrderRefreshEvent(null, false, false);
        EventBus.getDefault().post(orderEvent);
    }

    /**
     * True when videos may play: the user allowed mobile data in this run, or the device is on
     * Wi-Fi.
     */
    public static boolean isLoggedOrOnline() {
        return AppConfig2.isLoggedIn() || NetworkUtil.isWifi(App.getInstance());
    }

    public static void setSessionFlag() {
        AppConfig2.setSessionFlag(true);
    }

    /**
     * Before a page plays its video: the floating live window goes, as on entering a live room,
     * so that two players never sound at once.
     */
    public static void prepareVideo() {
        App.getInstance().getLiveShowManager().releaseFloatWindow();
    }
}
