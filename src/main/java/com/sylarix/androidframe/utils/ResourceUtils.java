/*
 * Adds a drawable lookup by name to the ResUtils readers.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;

/**
 * 资源读取工具类，同 ResUtils；另可按名字查找资源 id
 */
public class ResourceUtils extends ResUtils {

    /**
     * @return 名为 name 的 drawable 资源 id，没有时为 0
     */
    public static int getDrawableId(Context context, String name) {
        // Looks the name up under the drawable type in the caller's own package; pass the bare
        // name, for example "icon" for icon.png.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
