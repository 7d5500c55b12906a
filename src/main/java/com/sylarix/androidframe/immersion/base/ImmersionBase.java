/*
 * Two abstract hooks that a subclass fills in, one to set up its status bar handling and one to
 * release it.
 */
package com.sylarix.androidframe.immersion.base;

/**
 * 沉浸式状态栏的初始化与释放
 */
public abstract class ImmersionBase {

    public abstract void initImmersion();

    public abstract void destroyImmersion();
}
