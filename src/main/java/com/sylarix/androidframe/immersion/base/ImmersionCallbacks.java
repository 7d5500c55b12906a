/*
 * Contract for screens that own an ImmersionHelper and that set up and release its bar.
 */
package com.sylarix.androidframe.immersion.base;

import com.sylarix.androidframe.immersion.ImmersionHelper;

/**
 * 沉浸式状态栏回调
 */
public interface ImmersionCallbacks
{

    ImmersionHelper getImmersionHelper();

    void initImmersion();

    void destroyImmersion();

}
