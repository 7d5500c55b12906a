/*
 * Reads system properties by calling SystemProperties.get through reflection. The Method is looked
 * up once and cached in a lazily created singleton, and the synchronized getInstance keeps threads
 * from creating it twice.
 */
package com.sylarix.module.toast;

import java.lang.reflect.Method;

/**
 * 读取系统属性(android.os.SystemProperties)；读取失败时 getInstance 返回 null
 */
@Deprecated
public class SystemProperty {
    private static SystemProperty instance;

    private final Method getMethod;

    private SystemProperty(Method getMethod) {
        this.getMethod = getMethod;
    }

    public static synchronized SystemProperty getInstance() {
        if (instance == null) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                instance = new SystemProperty(clazz.getMethod("get", String.class, String.class));
            } catch (Exception e) {
                // The singleton stays null on failure, so each later call tries the lookup again.
                return null;
            }
        }
        return instance;
    }

    /**
     * @return 属性值，没有该属性(空值)时返回 defaultValue
     */
    public String get(String key, String defaultValue) {
        try {
            // The method is static, so the receiver is null; passing "" as its default makes an
            // empty property and a missing one both fall back to defaultValue, and any reflection
            // error does the same.
            String value = (String) getMethod.invoke(null, key, "");
            return value == null || value.length() == 0 ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
