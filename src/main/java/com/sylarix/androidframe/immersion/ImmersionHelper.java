package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.i;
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
        immersionBar = ImmersionBar.a(activity);
        initImmersion();
    }

    public ImmersionHelper(@NonNull final Activity activity, @NonNull final Dialog dialog,
                           @NonNull final String barTag)
    {
        immersionBar = ImmersionBar.a(activity, dialog, barTag);
        initImmersion();
    }

    public ImmersionHelper(@NonNull final Activity activity, @NonNull final Fragment fragment)
    {
        immersionBar = ImmersionBar.a(activity, fragment);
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
         immersionBar.f();
    }

    public void fitStatusBarView(final View fitStatusBarView)
    {
        immersionBar.d(fitStatusBarView).f();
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
        immersionBar.e(fitNavigationBarView).f();
    }

    public void fitStatusBarViewWithFont(final View fitStatusBarView, final boolean darkFont)
    {

        immersionBar.d(fitStatusBarView).a(darkFont, .2f).f();
    }

    public void fitNavigationBarViewWithFont(final View fitNavigationBarView,
                                             final boolean lightBarColor)
    {
        immersionBar.e(fitNavigationBarView).a(lightBarColor, .2f).f();
    }

    public void statusBarDarkFont(final boolean darkFont)
    {
        immersionBar.a(darkFont, .2f).f();
    }

    public void initNavigationBar()
    {
        immersionBar.a().f();
    }

    public void hideStatusBar()
    {
        immersionBar.c().a(BarHide.FLAG_HIDE_BAR).f();
    }

    public void navigationBarDarkFont(final boolean darkFont)
    {
        immersionBar.c().a(darkFont, .2f).f();
    }

    public void fullScreen()
    {
        immersionBar.f(true).f();
    }

    public void setBarParams(final i barParamsSetter)
    {
        immersionBar.a(barParamsSetter).f();
    }

    public void setStatusBarColor(@ColorRes final int color)
    {
        immersionBar.a(color).f();
    }

    public void setStatusBarColorWithFont(@ColorRes final int color, final boolean darkFont)
    {
        immersionBar.a(color).a(darkFont, .2f).f();
    }

    @Override
    public void destroyImmersion()
    {
        if (immersionBar != null)
        {
            immersionBar.g();
            immersionBar = null;
        }
    }
}
