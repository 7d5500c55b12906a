/*
 * Works from the launching Intent: an Intent that carries a data URI counts as an outside launch.
 * On back, if such a page is the task root, it starts the main Activity taken from LoaderConfig
 * before the caller finishes the page.
 */
package com.sylarix.androidframe.Component.loader;

import android.app.Activity;
import android.content.Intent;

/**
 * 处理从应用外部(链接、分享、推送)直接打开的页面：这样的页面没有首页在它下面，
 * 返回时先打开首页再关闭自己
 */
public class LoaderManager {
    private final LoaderConfig config;

    public LoaderManager(LoaderConfig config) {
        this.config = config;
    }

    /**
     * 带链接数据(Intent.getData)打开的页面视为从外部打开
     */
    public boolean isFromOutside(Intent intent) {
        return intent != null && intent.getData() != null;
    }

    /**
     * @return 页面是否从外部打开；是时参数从链接读取，调用方不再读 Intent 的附加参数
     */
    public boolean handleIntent(Intent intent) {
        return isFromOutside(intent);
    }

    /**
     * 从外部打开且是任务栈底的页面，返回时先打开首页
     *
     * @return true 表示已打开首页，调用方应关闭当前页面
     */
    public boolean handleBackPressed(Activity activity, Intent intent) {
        if (isFromOutside(intent) && activity.isTaskRoot()) {
            Intent main = new Intent(activity, config.getMainActivity());
            // If the main Activity is already in the task, these flags bring that instance forward
            // through onNewIntent rather than creating another one.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(main);
            return true;
        }
        return false;
    }

    public boolean shouldFinish(Activity activity, Intent intent) {
        return handleBackPressed(activity, intent);
    }
}
