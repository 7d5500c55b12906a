/*
 * Holds the process-wide application context in a static field and initialises shared utility
 * libraries at startup. onCreate stores the instance and initialises Utils. The other init methods
 * repeat that step if it has not run yet, so the preference, activity and log helpers find Utils
 * ready. initLogger sets up both the Logger library and LogUtils from one debug flag and tag.
 */
package com.sylarix.androidframe.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.t;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.sylarix.androidframe.utils.log.LogConfig;

import org.litepal.LitePalApplication;

/**
 * 自定义应用Application，全局信息保存
 *
 */
public abstract class BaseApplication extends LitePalApplication {

  public static final String FOOTER_BG_COLOR_KEY = "FOOTER_BG_COLOR";
  public static final String CONFIG_SP = "cfg";
  private static final String TAG = "U1CityApplication";
  /**
   * Set in onCreate; getContext throws until then, so code that runs earlier cannot use it.
   */
  private static Context instance;
  /**
   * Set by initUtils; the helper methods check it so Utils.init runs before SPUtils or LogUtils
   * are used.
   */
  boolean initialized = false;
  private Settings logSettings = null;

  /**
   * 返回全局上下文
   *
   * @return 上下文
   */
  public static Context getContext() {
    if (instance == null) {
      throw new NullPointerException("u should init first");
    }
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    initUtils(this);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  /**
   * 初始化工具类
   */
  protected void initUtils(Application app) {
    initialized = true;
    Utils.init(app);
  }

  /**
   * 自定义设置键值存储位置
   *
   * @param spName 键值存储
   */
  protected void initSpUtils(String spName) {
    if (!initialized) {
      initUtils(this);
    }
    // Obtains the SPUtils instance for the given file name once Utils is ready.
    SPUtils.getInstance(spName);
  }

  /**
   * Activity管理器
   */
  protected void initAppUtils() {
    if (!initialized) {
      initUtils(this);
    }
    t.a();
  }

  /**
   * 设置Log
   */
  protected void configLogger(boolean debug, String tag) {
    if (!initialized) {
      initUtils(this);
    }
    // log打印
    setDebug(debug);
    // Logging follows the debug flag, while console output is always enabled. File logging stays
    // off, and the tag serves as both the global tag and the file prefix.
    LogUtils.getConfig().setLogSwitch(debug)
        .setConsoleSwitch(true)
        .setGlobalTag(tag)
        .setLogHeadSwitch(true)
        .setLog2FileSwitch(false)
        .setDir("")
        .setFilePrefix(tag)
        .setBorderSwitch(false)
        .setConsoleFilter(2)
        .setFileFilter(2)
        .setStackDeep(1);
  }

  /**
   * 设置尾部背景颜色
   *
   * @param clrid
   */
  public void setFooterBgColor(int clrid) {
    // 保存背景色值
    SPUtils.getInstance(CONFIG_SP).put(FOOTER_BG_COLOR_KEY, getResources().getColor(clrid));
  }

  /**
   * 初始化Logger
   */
  public void initLogger(String tag, boolean isDebug) {
    // Logger prints everything in debug builds and nothing otherwise.
    LogLevel logLevel = LogLevel.NONE;
    if (isDebug) {
      logLevel = LogLevel.FULL;
    }
    // The settings returned by Logger.init are kept in logSettings, then given the log level and
    // told to hide thread info.
    logSettings = Logger.init(tag);
    logSettings
        .logLevel(logLevel) // default logs are shown, for other release builds use LogLevel.NONE
        .hideThreadInfo();

    // 设置logs
    configLogger(isDebug, tag);
  }

  /**
   * 设置调试开关
   */
  protected void setDebug(boolean debug) {
    // A static flag, so it affects every reader of LogConfig.isDebug in the process.
    LogConfig.isDebug = debug;
  }
}
