/*
 * An application class built on LitePal's base application that holds app-wide display settings
 * and sets up the Logger library. initLogger must run before setLogMethodCount, because the
 * settings it stores are the only ones that call can change.
 */
package com.sylarix.module.base;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.sylarix.module.R;
import com.sylarix.module.network.LogUtil;
import com.sylarix.androidframe.common.preference.PreferenceUtil;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {
    public static final String FOOTER_BG_COLOR_KEY = "FOOTER_BG_COLOR";
    private static final String ENABLE_PGY_KEY = "EXTRA_ENABLE_PGY";

    /**
     * Defaults to the module's own no-connection layout until setNoNetLayoutRes replaces it.
     */
    private int noNetLayoutRes = R.layout.layout_no_net_connection;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 保存底部背景颜色
     */
    public void setFooterBgColor(int resId) {
        // Stores the resolved color value rather than the resource id, so readers of this key get
        // a color directly.
        PreferenceUtil.put(this, FOOTER_BG_COLOR_KEY, getResources().getColor(resId));
    }

    public int getNoNetLayoutRes() {
        return noNetLayoutRes;
    }

    public void setNoNetLayoutRes(int noNetLayoutRes) {
        this.noNetLayoutRes = noNetLayoutRes;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private Settings logSettings;

    /**
     * 初始化日志框架
     *
     * @param tag     TAG
     * @param isDebug DEBUG
     */
    public void initLogger(String tag, boolean isDebug) {
        // Debug builds log everything; otherwise Logger output is turned off.
        LogLevel logLevel = isDebug ? LogLevel.FULL : LogLevel.NONE;
        logSettings = Logger.init(tag);
        logSettings.logLevel(logLevel).hideThreadInfo();
    }

    public void setLogMethodCount(int methodCount) {
        if (logSettings != null) {
            logSettings.methodCount(methodCount);
        } else {
            // Without a prior initLogger, only an error is logged and the count is not applied.
            LogUtil.error("logSettings is empty, cause of without initLogger");
        }
    }
}
