/*
 * Looks up one application meta-data entry by name and returns it as text, or null when it cannot
 * be found.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单 application 节点下的 meta-data
 */
public class MetaDataUtil {

    /**
     * @return meta-data 的值（数字也按文本返回），没有时为 null
     */
    public static String getMetaData(Context context, String name) {
        try {
            // GET_META_DATA is what makes the returned info carry the meta-data bundle; without
            // that flag, metaData stays null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(name)) {
                return null;
            }
            Object value = info.metaData.get(name);
            // Non-string values are turned into text; for example, an integer 42 comes back as
            // "42". A key stored with a null value also gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
