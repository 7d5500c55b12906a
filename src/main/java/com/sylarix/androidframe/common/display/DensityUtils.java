package com.sylarix.androidframe.common.display;

/**
 * 屏幕尺寸和单位换算工具类，同 DisplayUtils
 */
public class DensityUtils extends DisplayUtils {
}
