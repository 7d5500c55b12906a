/*
 * In the test environment only, clears the session once when a customer is bound and the NEW_API
 * flag is not yet stored. It then stores the flag so later calls skip the clear.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;

/**
 * 新API迁移器
 */
public class NewApiMigrator {

    /**
     * 未迁移过时清除会话，并记录标志位
     */
    public static void migrateIfNeeded(Context context) {
        if (!AppConfig.isTestEnv) {
            return;
        }

        boolean migrated = PreferencesUtils.getBoolean(context, "NEW_API", false);

        if (!migrated && AppConfig.isCustomerBound()) {
            AppConfig.clearSession(context);
        }

        PreferencesUtils.putBoolean(context, "NEW_API", true);
    }
}
