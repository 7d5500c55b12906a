// Stand-in for AndroidUtilCode's LogUtils under its obfuscated name (ah): a() = getConfig, whose
// obfuscated setters the app chains; e(tag, contents) logs at error level to the console when
// logging is on. File logging, borders and head lines are not written by this stand-in.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class ah {

    private static final Config CONFIG = new Config();

    private ah() {
    }

    public static Config a() {
        return CONFIG;
    }

    public static void e(String tag, Object... contents) {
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

        /** setLogSwitch */
        public Config a(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        /** setConsoleSwitch */
        public Config b(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        /** setLogHeadSwitch */
        public Config c(boolean logHeadSwitch) {
            return this;
        }

        /** setLog2FileSwitch */
        public Config d(boolean log2FileSwitch) {
            return this;
        }

        /** setBorderSwitch */
        public Config e(boolean borderSwitch) {
            return this;
        }

        /** setGlobalTag */
        public Config a(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                this.globalTag = tag;
            }
            return this;
        }

        /** setDir */
        public Config b(String dir) {
            return this;
        }

        /** setFilePrefix */
        public Config c(String filePrefix) {
            return this;
        }

        /** setConsoleFilter */
        public Config a(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        /** setFileFilter */
        public Config b(int fileFilter) {
            return this;
        }

        /** setStackDeep */
        public Config c(int stackDeep) {
            return this;
        }
    }
}
