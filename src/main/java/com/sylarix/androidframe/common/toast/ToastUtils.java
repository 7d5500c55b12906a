package com.sylarix.androidframe.common.toast;

/**
 * Toast 工具类，同 ToastUtil
 */
public class ToastUtils extends ToastUtil {
}
