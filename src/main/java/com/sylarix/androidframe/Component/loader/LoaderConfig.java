/*
 * Supplies the Activity class that LoaderManager opens as the home page.
 */
package com.sylarix.androidframe.Component.loader;

import android.app.Activity;

/**
 * 应用的启动配置：从外部链接打开页面后，返回时回到的首页
 */
public interface LoaderConfig {

    Class<? extends Activity> getMainActivity();
}
