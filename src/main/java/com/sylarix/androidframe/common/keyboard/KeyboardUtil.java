package com.sylarix.androidframe.common.keyboard;

/**
 * 软键盘工具类，同 KeyboardUtils
 */
public class KeyboardUtil extends KeyboardUtils {
}
