package com.sylarix.androidframe.common.system;

import com.sylarix.androidframe.common.keyboard.KeyboardUtils;

/**
 * 软键盘工具类，同 KeyboardUtils
 */
public class SoftInputUtils extends KeyboardUtils {
}
