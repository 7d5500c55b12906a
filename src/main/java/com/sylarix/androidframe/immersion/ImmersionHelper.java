/*
 * Wraps one ImmersionBar, built for an activity, for a dialog in an activity with a tag, or for a
 * fragment in an activity, and applies it as soon as it is built. Each public method chains
 * settings onto that same instance and then calls init() again, so every change takes effect right
 * away. destroyImmersion releases the bar and clears the field, so the other methods must only be
 * called before it.
 */
package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.immersion.base.ImmersionBase;

/**
 * Android 沉浸式状态栏辅助类
 */
public class ImmersionHelper extends ImmersionBase
{
    private static final String TAG = "U1CityImmersionBar";

    /**
     * AndroidImmersionBar
     */
    ImmersionBar immersionBar = null;

    public ImmersionHelper(@NonNull final Activity activity)
    {
        // Each constructor builds the bar first and only then calls initImmersion, which
        // dereferences it.
        immersionBar = ImmersionBar.with(activity);
        initImmersion();
    }

    public ImmersionHelper(@NonNull final Activity activity, @NonNull final Dialog dialog,
                           @NonNull final String barTag)
    {
        // barTag is handed to ImmersionBar.with together with the dialog and is not used anywhere
        // else in this class.
        immersionBar = ImmersionBar.with(activity, dialog, barTag);
        initImmersion();
    }

    public ImmersionHelper(@NonNull final Activity activity, @NonNull final Fragment fragment)
    {
        immersionBar = ImmersionBar.with(activity, fragment);
        initImmersion();
    }

    @Deprecated
    private void initLegacy()
    {
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    public void initImmersion()
    {
         immersionBar.init();
    }

    public void fitStatusBarView(final View fitStatusBarView)
    {
        // Registers the view through titleBar and re-applies; fitStatusBarViewWithFont does the
        // same and also sets the font shade.
        immersionBar.titleBar(fitStatusBarView).init();
    }

    /**
     * 同 fitStatusBarViewWithFont：标题栏让出状态栏高度，darkFont 时状态栏文字为深色
     */
    public void setTitleBar(final View titleBar, final boolean darkFont)
    {
        fitStatusBarViewWithFont(titleBar, darkFont);
    }

    public void setTitleBarView(final View titleBar, final boolean darkFont)
    {
        fitStatusBarViewWithFont(titleBar, darkFont);
    }

    public void fitNavigationBarView(final View fitNavigationBarView)
    {
        immersionBar.e(fitNavigationBarView).init();
    }

    public void fitStatusBarViewWithFont(final View fitStatusBarView, final boolean darkFont)
    {

        // Every dark-font call in this class passes the same .2f as the second argument of
        // statusBarDarkFont.
        immersionBar.titleBar(fitStatusBarView).statusBarDarkFont(darkFont, .2f).init();
    }

    public void fitNavigationBarViewWithFont(final View fitNavigationBarView,
                                             final boolean lightBarColor)
    {
        // lightBarColor goes to statusBarDarkFont, so it sets the status-bar font shade, with the
        // same .2f as the other calls.
        immersionBar.e(fitNavigationBarView).statusBarDarkFont(lightBarColor, .2f).init();
    }

    public void statusBarDarkFont(final boolean darkFont)
    {
        immersionBar.statusBarDarkFont(darkFont, .2f).init();
    }

    public void initNavigationBar()
    {
        immersionBar.transparentNavigationBar().init();
    }

    public void hideStatusBar()
    {
        immersionBar.transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public void navigationBarDarkFont(final boolean darkFont)
    {
        // Makes the status bar transparent and passes darkFont to statusBarDarkFont, the same font
        // call that statusBarDarkFont above uses.
        immersionBar.transparentStatusBar().statusBarDarkFont(darkFont, .2f).init();
    }

    public void fullScreen()
    {
        immersionBar.fullScreen(true).init();
    }

    public void setBarParams(final OnKeyboardListener barParamsSetter)
    {
        immersionBar.setOnKeyboardListener(barParamsSetter).init();
    }

    public void setStatusBarColor(@ColorRes final int color)
    {
        // color is a colour resource id (@ColorRes), not an ARGB value.
        immersionBar.statusBarColor(color).init();
    }

    public void setStatusBarColorWithFont(@ColorRes final int color, final boolean darkFont)
    {
        immersionBar.statusBarColor(color).statusBarDarkFont(darkFont, .2f).init();
    }

    @Override
    public void destroyImmersion()
    {
        // The null check makes a second destroyImmersion call a no-op.
        if (immersionBar != null)
        {
            immersionBar.destroy();
            immersionBar = null;
        }
    }
}
