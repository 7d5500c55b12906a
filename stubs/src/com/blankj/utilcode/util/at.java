// Stand-in for AndroidUtilCode's SPUtils under its obfuscated name (at): a()/a(name) =
// getInstance of the default or a named SharedPreferences file; a(key, String) and b(key, int)
// = put.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class at {

    private final SharedPreferences sp;

    private at(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static at a() {
        return a("spUtils");
    }

    public static at a(String spName) {
        return new at(spName == null || spName.trim().isEmpty() ? "spUtils" : spName);
    }

    public void a(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void b(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
