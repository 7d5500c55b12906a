package com.sylarix.androidframe.common;

/**
 * 视图查找工具类，同 ViewUtils
 */
public class RouteStepAdapter extends ViewUtils {
}
