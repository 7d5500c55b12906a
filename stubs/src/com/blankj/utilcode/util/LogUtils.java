// Stand-in for AndroidUtilCode's LogUtils: getConfig, whose setters the app chains; eTag(tag,
// contents) logs at error level to the console when logging is on. File logging, borders and head
// lines are not written by this stand-in.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * Several contents are joined with nothing between them, where AndroidUtilCode puts each on
     * its own args line; the message also goes to Log.println whole, where the library splits long
     * text into chunks.
     */
    public static void eTag(String tag, Object... contents) {
        if (CONFIG.logSwitch && CONFIG.consoleSwitch && Log.ERROR >= CONFIG.consoleFilter) {
            StringBuilder sb = new StringBuilder();
            for (Object content : contents) {
                sb.append(content);
            }
            Log.println(Log.ERROR, TextUtils.isEmpty(tag) ? CONFIG.globalTag : tag, sb.toString());
        }
    }

    public static final class Config {
        boolean logSwitch = true;
        boolean consoleSwitch = true;
        String globalTag = "ah";
        int consoleFilter = Log.VERBOSE;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }

        public Config setGlobalTag(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                this.globalTag = tag;
            }
            return this;
        }

        public Config setDir(String dir) {
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            return this;
        }
    }
}
