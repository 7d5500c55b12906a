package com.sylarix.androidframe.utils;

/**
 * 资源读取工具类，同 ResUtils
 */
public class ResourceUtil extends ResUtils {
}
