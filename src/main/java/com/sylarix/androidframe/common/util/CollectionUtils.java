/*
 * Null-safe emptiness checks for collections, maps and arrays, where null counts as empty;
 * isNotEmpty exists only for collections.
 */
package com.sylarix.androidframe.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空工具类
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
