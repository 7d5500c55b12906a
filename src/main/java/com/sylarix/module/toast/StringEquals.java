package com.sylarix.module.toast;

import com.sylarix.androidframe.common.util.CompareUtils;

/**
 * 字符串比较，同 CompareUtils
 */
@Deprecated
public class StringEquals extends CompareUtils {
}
