/*
 * Wraps one ImmersionHelper and forwards each call to it. init and apply start immersion,
 * setTransparent sets a transparent status bar colour, the seven view-taking methods fit a top
 * view below the status bar with dark or light text, and setStatusBarColor sets a colour resource
 * together with the text shade. It holds no state of its own besides the helper.
 */
package app.zalletix.hemao.base;

import android.view.View;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.immersion.ImmersionHelper;

/**
 * The status bar of a screen, through the framework's ImmersionHelper: the top view (toolbar or
 * title bar) is moved below the status bar, with dark or light status text. The screens call it
 * under several names.
 */
public class StatusBarHelper {

    private final ImmersionHelper immersion;
    public StatusBarHelper(ImmersionHelper immersion) {
        this.immersion = immersion;
    }

    public void init() {
        immersion.initImmersion();
    }

    public void apply() {
        init();
    }

    /** Full transparent status bar over the content. */
    public void setTransparent() {
        immersion.setStatusBarColor(R.color.transparent);
    }

    public void setTitleBar(View titleBar, boolean darkFont) {
        // darkFont true asks for dark status bar text, for light bars; the six view methods after
        // this one all end here.
        immersion.fitStatusBarViewWithFont(titleBar, darkFont);
    }

    public void setToolbar(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void initToolbar(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void applyToolbar(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void fitToolbar(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void setFitsSystemWindows(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void fitTopView(View titleBar, boolean darkFont) {
        setTitleBar(titleBar, darkFont);
    }

    public void setStatusBarColor(int colorRes, boolean darkFont) {
        // colorRes is a colour resource id, as setTransparent's R.color.transparent shows, not a
        // colour value.
        immersion.setStatusBarColorWithFont(colorRes, darkFont);
    }
}
