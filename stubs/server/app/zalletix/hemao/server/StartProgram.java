package app.zalletix.hemao.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWebView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.umeng.message.PushAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import app.zalletix.hemao.core.AppConfig;

/**
 * The start: the program under Robolectric, its host. Starts the shop server's stand-in on
 * 127.0.0.1, points AppConfig.apiUrl at it, launches the manifest's launcher activity, then
 * carries out the steps of -Dsteps, separated by ';': click:ID, tap:TEXT, type:ID=TEXT, enter:ID,
 * scroll:ID, scan:CODE, push:JSON, im:JSON, js:NAME(ARGS), store-use:CODE, relaunch, back, idle,
 * wait:MILLIS (ID as an id name, android:NAME, or ID#N for the N-th shown; type: also takes a
 * field's hint for ID). After each step it prints the current activity, the texts on screen and
 * the latest new toast, and saves target/start-N.png (in -Dbuild.dir when given).
 * -Damap.location=LAT,LNG sets the position that the location stand-in reports, -Damap.places=FILE
 * the places that the map search stand-ins find (the seed's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result, with the intent that started them. */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    private int toasts;
    /** What a step tells beyond the screen, printed under its heading. */
    private String note;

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
        ShadowSettings.setCanDrawOverlays(true);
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
                click(find(arg));
            } else if (step.startsWith("tap:")) {
                click(shown(arg, t -> t instanceof TextView && text(arg).equals(((TextView) t).getText().toString().trim())));
            } else if (step.startsWith("type:")) {
                View field = find(arg.substring(0, arg.indexOf('=')));
                if (field instanceof KeyboardView) {
                    // a screen's own keyboard: its keys pressed one by one
                    KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(field, "getOnKeyboardActionListener");
                    for (char c : arg.substring(arg.indexOf('=') + 1).toCharArray()) keys.onKey(c, new int[]{c});
                } else if (field instanceof EditText) {
                    // the field's text replaced, as a keyboard's input method commits it
                    Editable text = ((EditText) field).getText();
                    text.replace(0, text.length(), arg.substring(arg.indexOf('=') + 1));
                } else {
                    ((TextView) field).setText(arg.substring(arg.indexOf('=') + 1));
                }
            } else if (step.startsWith("enter:")) {
                // the keyboard's action key in the field: its action (search, send, go...) as the field asks
                TextView field = (TextView) find(arg);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (step.startsWith("scroll:")) {
                View v = find(arg);
                // a list that scrolls only sideways (a row of cards) scrolls sideways
                boolean sideways = !v.canScrollVertically(1) && !v.canScrollVertically(-1) && (v.canScrollHorizontally(1) || v.canScrollHorizontally(-1));
                if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight()); else if (sideways) v.scrollBy(v.getWidth(), 0); else v.scrollBy(0, v.getHeight());
            } else if (step.startsWith("scan:")) {
                if (!((QRCodeView) shown("scanner", t -> t instanceof QRCodeView)).decoded(arg)) {
                    note = "(the scanner is not scanning)";
                }
            } else if (step.startsWith("push:")) {
                PushAgent.getInstance(app).notificationClicked(new JSONObject(arg));
            } else if (step.startsWith("im:")) {
                // the chat's other side: a private text message as the IM server delivers it
                JSONObject message = new JSONObject(arg);
                Message received = Message.obtain(message.getString("fromUserId"), Conversation.ConversationType.PRIVATE,
                        new TextMessage(message.getJSONObject("content").toString().getBytes(StandardCharsets.UTF_8)));
                received.setSenderUserId(message.getString("fromUserId"));
                RongIMClient.getInstance().receive(received, 0);
            } else if (step.startsWith("js:")) {
                js(arg);
            } else if (step.startsWith("store-use:")) {
                note = "(the store: " + storeUse(server.url(), arg) + ")";
            } else if (step.equals("relaunch")) {
                // a later start of the app: its activities end, the launcher starts anew over the same saved data
                stack.pop().pause().stop().destroy();
                while (!stack.isEmpty()) stack.pop().destroy();
                forResult.clear();
                launch(main);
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
            // the same start with its request code (-1 when it asks no result)
            ShadowActivity.IntentForResult request = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            // an intent by address (a chat push's rong://) goes to the activity that the manifest declares for it
            ResolveInfo declared = next == null || next.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (declared != null) next.setClassName(declared.activityInfo.packageName, declared.activityInfo.name);
            if (next != null && next.getComponent() != null) {
                launch(next);
                if (request != null && request.requestCode >= 0) forResult.put(stack.peek().get(), next);
                round = 0;
            }
            // screens that finished under the top one leave the stack
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c != stack.peek() && c.get().isFinishing()) {
                    it.remove();
                    c.destroy();
                }
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                stack.peek().restart();
                // a screen started for a result hands it back before its caller resumes
                if (forResult.containsKey(done)) {
                    shadowOf(stack.peek().get()).receiveResult(forResult.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().resume();
                round = 0;
            }
            // the device turns as the top screen asks (landscape or portrait); a screen that
            // handles the change itself (its manifest's configChanges) hears of it
            int asked = stack.peek().get().getRequestedOrientation();
            int want = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE
                    : asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT : 0;
            if (want != 0 && want != stack.peek().get().getResources().getConfiguration().orientation && !stack.peek().get().isFinishing()) {
                RuntimeEnvironment.setQualifiers(want == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
                stack.peek().configurationChange();
                round = 0;
            }
        }
    }

    private void show(int n, String step) throws Exception {
        settle();
        Activity top = stack.peek().get();
        System.out.println("== step " + n + " (" + step + "): " + top.getClass().getName());
        if (top.isFinishing()) note = "(its last screen has finished: the app is closed)";
        if (note != null) System.out.println("   " + note);
        note = null;
        List<View> roots = roots();
        for (View root : roots) printTexts(root);
        // the latest toast shown since the last step, a plain text or its own view's texts
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (shown.size() > toasts) {
            Toast toast = shown.get(shown.size() - 1);
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                StringBuilder texts = new StringBuilder();
                for (View t : all(toast.getView(), t -> t instanceof TextView)) texts.append(' ').append(((TextView) t).getText());
                text = texts.toString().trim();
            }
            System.out.println("   toast: " + text);
        }
        toasts = shown.size();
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
        // in the build's own dir (-Dbuild.dir), so that builds side by side keep their screens
        File png = new File(System.getProperty("build.dir", "target"), "start-" + n + ".png");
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

    /** A user's tap on v: it goes to v or its nearest clickable parent, or to the row of a list that takes item clicks; a disabled view takes none. */
    private void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            if (list.isEnabled()) list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isEnabled() && !v.performClick()) {
            v.callOnClick();
        }
    }

    /** The shown view of an id name (android:NAME for the framework's), or the field with that hint (empty for none); ID#N the N-th shown one. */
    private View find(String spec) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = text(spec);
        int id = name.startsWith("android:") ? app.getResources().getIdentifier(name.substring(8), "id", "android")
                : app.getResources().getIdentifier(name, "id", app.getPackageName());
        return shown(spec, v -> id != 0 ? v.getId() == id
                : v instanceof EditText && name.equals(((EditText) v).getHint() == null ? "" : ((EditText) v).getHint().toString()));
    }

    /** The N-th (of NAME#N, else the first) shown view that matches, the top window's first. */
    private View shown(String spec, Predicate<View> match) throws Exception {
        int n = spec.matches(".*#\\d+") ? Integer.parseInt(spec.substring(spec.lastIndexOf('#') + 1)) : 1;
        List<View> roots = roots();
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) found.addAll(all(roots.get(i), match));
        if (found.size() < n) throw new IllegalStateException("no view " + spec + " on screen");
        return found.get(n - 1);
    }

    /** NAME of NAME#N. */
    private static String text(String spec) {
        return spec.matches(".*#\\d+") ? spec.substring(0, spec.lastIndexOf('#')) : spec;
    }

    /** The visible views under v that match, in the order of the tree. */
    private static List<View> all(View v, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return found;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), match));
        }
        return found;
    }

    /** js:NAME(ARGS): calls the method of a JS bridge object registered on the shown web view (NAME or OBJECT.NAME), as the page's script would. */
    @SuppressWarnings("unchecked")
    /**
     * A store uses a customer's code at its counter: the store's program (not the app) asks the
     * shop server, as that program would; its answer.
     */
    private static String storeUse(String url, String code) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("method=storeUseCode&code=" + URLEncoder.encode(code, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private void js(String call) throws Exception {
        WebView web = (WebView) shown("web view", v -> v instanceof WebView);
        String name = call.substring(0, call.indexOf('('));
        JSONArray args = new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]");
        java.lang.reflect.Field field = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        field.setAccessible(true);
        for (Map.Entry<String, Object> bridge : ((Map<String, Object>) field.get(shadowOf(web))).entrySet()) {
            if (name.contains(".") && !name.startsWith(bridge.getKey() + ".")) continue;
            for (Method m : bridge.getValue().getClass().getMethods()) {
                if (!m.getName().equals(name.substring(name.indexOf('.') + 1)) || m.getParameterCount() != args.length()
                        || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Object[] values = new Object[args.length()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    values[i] = args.isNull(i) ? null : type == int.class ? (Object) args.getInt(i) : type == long.class ? (Object) args.getLong(i)
                            : type == double.class ? (Object) args.getDouble(i) : type == boolean.class ? (Object) args.getBoolean(i) : args.getString(i);
                }
                note = "js returned: " + m.invoke(bridge.getValue(), values);
                return;
            }
        }
        throw new IllegalStateException("no JS bridge method " + name + " with " + args.length() + " arguments on the web view");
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
