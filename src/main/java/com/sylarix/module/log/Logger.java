/*
 * The static e method forwards tag and content unchanged to LogUtil.error.
 */
package com.sylarix.module.log;

import com.sylarix.module.network.LogUtil;

/**
 * 日志输出，交给 LogUtil
 */
public class Logger {

    public static void e(String tag, String content) {
        LogUtil.error(tag, content);
    }
}
