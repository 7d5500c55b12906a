package com.sylarix.androidframe.common.util;

/**
 * 集合判空工具类，同 CollectionUtils
 */
public class ListUtils extends CollectionUtils {
}
