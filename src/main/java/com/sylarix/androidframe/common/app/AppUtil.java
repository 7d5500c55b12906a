package com.sylarix.androidframe.common.app;

/**
 * 应用信息工具类，同 AppUtils
 */
public class AppUtil extends AppUtils {
}
