package app.zalletix.hemao.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;

import app.zalletix.hemao.core.AppConfig;

/**
 * The start: the program under Robolectric, its host. Starts the shop server's stand-in on
 * 127.0.0.1, points AppConfig.apiUrl at it, launches the manifest's launcher activity, then
 * carries out the steps of -Dsteps, separated by ';': click:ID, type:ID=TEXT, back, idle,
 * wait:MILLIS. After each step it prints the current activity and the texts on screen and saves
 * target/start-N.png. -Damap.location=LAT,LNG sets the position that the location stand-in reports,
 * -Damap.places=FILE the places that the map search stand-ins find (the seed's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // the location stand-in reports this position (the seeded stores are near it)
        if (System.getProperty("amap.location") == null) {
            System.setProperty("amap.location", "31.2304,121.4737");
            System.setProperty("amap.location.city", "上海市");
            System.setProperty("amap.location.citycode", "021");
        }
        // the map search stand-ins find the seeded places and stores
        if (System.getProperty("amap.places") == null) System.setProperty("amap.places", "stubs/server/shop.json");
        ShopServer server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for; the player's service binds with its own binder
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent player = new Intent(app, PLMediaPlayerService.class).setAction("LiveShowManager");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(player, new ComponentName(app, PLMediaPlayerService.class),
                Robolectric.setupService(PLMediaPlayerService.class).onBind(player));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        launch(main);
        show(0, "start");
        String steps = System.getProperty("steps", "").trim();
        int n = 0;
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            step = step.trim();
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) {
                View v = find(arg);
                if (!v.performClick()) v.callOnClick();
            } else if (step.startsWith("type:")) {
                ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (step.equals("back")) {
                Activity top = stack.peek().get();
                if (!top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                        | !top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                    top.onBackPressed();
                }
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Long.parseLong(arg), TimeUnit.MILLISECONDS);
            } else if (!step.equals("idle")) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(++n, step);
        }
        server.stop();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper (and the network replies) until the screen is still, following started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 30; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                round = 0;
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                round = 0;
            }
        }
    }

    private void show(int n, String step) throws Exception {
        settle();
        Activity top = stack.peek().get();
        System.out.println("== step " + n + " (" + step + "): " + top.getClass().getName());
        List<View> roots = roots();
        for (View root : roots) printTexts(root);
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            // a window's place on screen by its gravity (dialogs centred, sheets at the bottom)
            int x = 0, y = 0;
            if (root != decor && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
                int v = lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
                x = (lp.gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.LEFT ? lp.x : (bitmap.getWidth() - root.getWidth()) / 2;
                y = v == android.view.Gravity.TOP ? lp.y : v == android.view.Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight() : (bitmap.getHeight() - root.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start-" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen saved to " + png.getPath());
    }

    /** The windows on screen, the activity's first, dialogs and pop-ups above it. */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        List<View> below = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c != stack.peek()) below.add(c.get().getWindow().getDecorView());
        }
        for (View v : (List<View>) views.get(instance)) {
            if (below.contains(v)) continue;
            android.content.Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (v.isShown() && (c == stack.peek().get() || !(c instanceof Activity))) {
                if (v == stack.peek().get().getWindow().getDecorView()) shown.add(0, v); else shown.add(v);
            }
        }
        return shown;
    }

    private View find(String idName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalStateException("no view " + idName + " on screen");
    }

    private void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
