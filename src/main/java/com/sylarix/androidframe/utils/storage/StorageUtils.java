/*
 * Writes one string to preferences under a single fixed key through the application context; each
 * save replaces the last value.
 */
package com.sylarix.androidframe.utils.storage;

import com.sylarix.androidframe.base.BaseApplication;
import com.sylarix.androidframe.common.preference.PreferencesUtil;

/**
 * 保存一项应用数据(如记住的账号)；注销时以空值清除
 */
public class StorageUtils {
    /**
     * Any code that reads the saved value back must use this same key.
     */
    public static final String KEY = "storage_value";

    public static void save(String value) {
        PreferencesUtil.putString(BaseApplication.getContext(), KEY, value);
    }
}
