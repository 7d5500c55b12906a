/*
 * Helps the screen tests open activities from the Intents the app starts and give them a real
 * size. open builds an activity from an Intent, then layout runs the looper briefly and measures
 * the window at 1080x1920 so that lists and pagers create their child views. await repeats that
 * layout on every poll of ShopSession.await. ask wraps one ApiClient call in a ShopSession.Reply
 * and blocks until it has a response. bindPlayerService registers the player service's binder with
 * Robolectric before a screen binds to it.
 */
package app.zalletix.hemao.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.zalletix.hemao.api.ApiClient;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.module.network.ApiResponse;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the media screens as the app does and lays them out, so that pages, lists and headers are
 * built; asks the shop server's stand-in what it holds.
 */
public final class MediaScreens {

    private MediaScreens() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setClass names the screen class in the Intent itself, so an Intent that carries only
        // data, such as the chat's targetId URI, still builds the requested class; the passed
        // Intent is changed in place.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        layout(activity);
        return activity;
    }

    /**
     * Binding the player's service (as the live screens do, action "LiveShowManager") gives the
     * service's own binder, as the system would.
     */
    public static void bindPlayerService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLMediaPlayerService.class).setAction("LiveShowManager");
        // Robolectric creates the service and runs its onCreate; the binder from its onBind is
        // what a screen that binds will receive.
        PLMediaPlayerService service = Robolectric.setupService(PLMediaPlayerService.class);
        // After this registration, binding with this Intent connects the caller to this service's
        // own binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), PLMediaPlayerService.class), service.onBind(intent));
    }

    /** Measures and lays the window out as a 1080x1920 screen, after the looper has run. */
    public static void layout(Activity activity) {
        // 200 ms of looper time lets work posted during creation and short delays run before
        // measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the full 1080x1920 size whatever the layout's own wrap or match
        // settings.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Waits for the condition, laying the screen out again as replies arrive. */
    public static void await(Activity activity, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        ShopSession.await(() -> {
            // Laid out again on every poll, so views added by a reply are measured before the
            // condition inspects them.
            layout(activity);
            return condition.call();
        });
    }

    /** The server's reply to one of ApiClient's calls, made by the given call. */
    public static ApiResponse ask(java.util.function.Consumer<ShopSession.Reply> call) throws Exception {
        ShopSession.Reply reply = new ShopSession.Reply();
        // The call must hand the reply to one ApiClient method. await then waits until that
        // method's success or failure callback stores a response, and fails after ten seconds.
        call.accept(reply);
        return reply.await();
    }

    public static ApiClient api() {
        return ApiClient.getInstance();
    }
}
