// Stand-in for ImmersionBar 2.x: lays the window out under a coloured (by default transparent)
// status bar, pads the title bar view by the status bar's height, sets dark status bar icons,
// full screen and hidden bars, and reports the soft keyboard showing or hiding. Settings apply
// on init(). e(view) is the one obfuscated name left: it sets the view padded by the
// navigation bar's height (ImmersionBar 2.x has no public method of that meaning to match it).
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean fullScreen;
    private BarHide barHide;
    private View titleBar;
    private View navigationBarView;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Fragment fragment) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public ImmersionBar transparentNavigationBar() {
        navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        return transparentStatusBar().transparentNavigationBar();
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /**
     * The alpha is ignored in this stub; ImmersionBar uses it to darken the status bar on systems
     * that cannot show dark status bar icons.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        return titleBar(view, true);
    }

    public ImmersionBar e(View view) {
        navigationBarView = view;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        if (window == null) {
            return;
        }
        // This stub applies the Lollipop window settings on every API level, while ImmersionBar
        // checks the SDK version and uses translucent flags on KitKat instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (fullScreen) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(ui);
        pad(titleBar, "status_bar_height", true);
        pad(navigationBarView, "navigation_bar_height", false);
        watchKeyboard();
    }

    /** Stops watching the keyboard. */
    public void destroy() {
        if (keyboardWatcher != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
    }

    /** Pads the view by a system bar's height, once, growing a fixed height by as much. */
    private static void pad(View view, String dimen, boolean top) {
        if (view == null || view.getTag(dimen.hashCode()) != null) {
            return;
        }
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(dimen, "dimen", "android");
        int size = id == 0 ? 0 : res.getDimensionPixelSize(id);
        view.setTag(dimen.hashCode(), Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + (top ? size : 0),
                view.getPaddingRight(), view.getPaddingBottom() + (top ? 0 : size));
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            view.getLayoutParams().height += size;
        }
    }

    private void watchKeyboard() {
        if (keyboardListener == null || keyboardWatcher != null) {
            return;
        }
        final View decor = window.getDecorView();
        keyboardWatcher = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int height = Math.max(0, decor.getHeight() - visible.bottom);
            boolean shown = height > decor.getHeight() / 5;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                keyboardListener.onKeyboardChange(shown, shown ? height : 0);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }
}
