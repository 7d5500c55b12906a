package com.sylarix.androidframe.utils.log;

/**
 * 日志输出，同 com.sylarix.module.network.LogUtil
 */
public class LogUtil extends com.sylarix.module.network.LogUtil {
}
