package com.sylarix.androidframe.common.prefs;

import com.sylarix.androidframe.common.preference.PreferencesUtil;

/**
 * 键值存储工具类，与 PreferencesUtil 共用一个存储文件
 */
public class SharedPrefsHelper extends PreferencesUtil {
}
